package com.lorbedor.presentation.ui.camera2.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the camera's shot list (Camera2PicListPreviewActivity). The screen only shows and
 * removes the local shots, so it needs nothing beyond the lifecycle.
 */
public interface ICamera2PicListPreviewPresenter extends IPresenter {
}
