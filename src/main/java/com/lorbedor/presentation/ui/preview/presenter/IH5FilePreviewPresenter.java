package com.lorbedor.presentation.ui.preview.presenter;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the H5 file preview: the screen builds the preview url with the signed-in user.
 */
public interface IH5FilePreviewPresenter extends IPresenter {

    CurUser getCurUser();
}
