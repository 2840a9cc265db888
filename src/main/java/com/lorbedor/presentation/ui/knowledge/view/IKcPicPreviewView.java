package com.lorbedor.presentation.ui.knowledge.view;

/**
 * Preview of knowledge pictures; the same callbacks as the file preview, for the picture on show.
 */
public interface IKcPicPreviewView extends IKcFilePreviewView {
}
