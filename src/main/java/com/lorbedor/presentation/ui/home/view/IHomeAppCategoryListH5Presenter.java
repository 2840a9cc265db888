package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the app library page shown as H5 (AppCategoryListH5Fragment).
 */
public interface IHomeAppCategoryListH5Presenter extends IPresenter {

    void getCompanyListSendResponse();

    void getPssId();
}
