/*
 * Presenter for the H5 app category list view, built on BasePresenter typed to that view. It keeps
 * the company and current-user view data passed to its constructor and leaves the APK view data
 * unstored. The two calls it implements from IHomeAppCategoryListH5Presenter,
 * getCompanyListSendResponse and getPssId, have empty bodies here.
 */
package com.lorbedor.presentation.ui.home.presenter.impl;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListH5Presenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListH5View;

public class HomeAppCategoryListH5Presenter<T extends IHomeAppCategoryListH5View> extends BasePresenter<T> implements IHomeAppCategoryListH5Presenter {

    private final CompanyViewData mCompanyViewData;
    private final CurUserViewData mCurUserViewData;

    public HomeAppCategoryListH5Presenter(APKViewData apkViewData, CompanyViewData companyViewData,CurUserViewData curUserViewData) {
        mCompanyViewData = companyViewData;
        mCurUserViewData = curUserViewData;
    }

    @Override
    public void getCompanyListSendResponse() {
    }

    @Override
    public void getPssId() {
    }
}
