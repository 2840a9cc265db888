/*
 * Loads the user's companies through CompanyViewData and hands them to IHrView.renderCompanies.
 * The request is composed with RxUtil.common(mView) and this presenter's destroy-event binding,
 * like the other presenters here.
 */
package com.lorbedor.presentation.ui.apk.presenter.impl;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.apk.presenter.IHrPresenter;
import com.lorbedor.presentation.ui.apk.view.IHrView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

public class HrPresenter<T extends IHrView> extends BasePresenter<T> implements IHrPresenter {

    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;

    public HrPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getCompanies() {
        // Each call starts a new subscription; nothing is cached between calls.
        mCompanyViewData.getCompanies()
                .compose(RxUtil.<List<Company>>common(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        // A null list is replaced by an empty ArrayList, so renderCompanies never
                        // receives null from here.
                        mView.renderCompanies(companies != null ? companies : new ArrayList<Company>());
                    }
                });
    }
}
