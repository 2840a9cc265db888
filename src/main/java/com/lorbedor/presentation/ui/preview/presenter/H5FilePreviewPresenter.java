package com.lorbedor.presentation.ui.preview.presenter;

import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.preview.view.IH5FilePreviewView;

/**
 * The H5 file preview's presenter: the signed-in user (BasePresenter) for the preview url.
 */
public class H5FilePreviewPresenter<T extends IH5FilePreviewView> extends BasePresenter<T> implements IH5FilePreviewPresenter {
}
