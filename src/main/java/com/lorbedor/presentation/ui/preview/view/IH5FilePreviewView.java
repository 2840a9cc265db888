package com.lorbedor.presentation.ui.preview.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The H5 file preview screen: it only shows the server's preview page.
 */
public interface IH5FilePreviewView extends IBaseView {
}
