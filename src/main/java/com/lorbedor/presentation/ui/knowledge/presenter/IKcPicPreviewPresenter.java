package com.lorbedor.presentation.ui.knowledge.presenter;

/**
 * Preview of knowledge pictures; the same as the file preview, for the picture on show.
 */
public interface IKcPicPreviewPresenter extends IKcFilePreviewPresenter {
}
