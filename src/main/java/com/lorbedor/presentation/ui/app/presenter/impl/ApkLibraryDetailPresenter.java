/*
 * Loads one app-library entry and the companies it can be installed into, installs it, and reports
 * each result to an IApkLibraryDetailView. Each request takes an Observable from APKViewData or
 * CompanyViewData, composes an RxUtil transformer and then bindToDestroyEvent, and subscribes, so
 * results reach the view only through mView. The three requests share no state and may be called
 * in any order; installApp needs a projectId that the caller has picked.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IApkLibraryDetailPresenter;
import com.lorbedor.presentation.ui.app.view.IApkLibraryDetailView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ApkLibraryDetailPresenter<T extends IApkLibraryDetailView> extends BasePresenter<T> implements IApkLibraryDetailPresenter {

    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;

    public ApkLibraryDetailPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getAppLibraryDetail(String libraryId) {
        mApkViewData.getAppLibraryDetail(libraryId)
                .compose(RxUtil.<AppLibrary>commonWithDialogDelay(mView))
                .compose(this.<AppLibrary>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppLibrary>() {
                    @Override
                    public void onNext(AppLibrary appLibrary) {
                        mView.renderAppLibrary(appLibrary);
                    }
                });
    }

    @Override
    public void getInstallCompanies() {
        mCompanyViewData.getCompanies()
                .compose(RxUtil.<List<Company>>common(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        // Copies into a new ArrayList, so the view gets a list it can change
                        // without touching the one getCompanies emitted, and an empty list instead
                        // of null.
                        mView.renderInstallCompanies(companies != null ? new ArrayList<>(companies) : new ArrayList<Company>());
                    }
                });
    }

    @Override
    public void installApp(String libraryId, final String projectId) {
        mApkViewData.installApp(libraryId, projectId)
                .compose(RxUtil.<HomeApp>commonWithDialog(mView))
                .compose(this.<HomeApp>bindToDestroyEvent())
                .subscribe(new Subscriber<HomeApp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.installAppResult(false, null, e, projectId);
                    }

                    @Override
                    public void onNext(HomeApp homeApp) {
                        // A null HomeApp counts as failure, with success false, homeApp null and
                        // no error, so the view cannot assume e is set whenever success is false.
                        mView.installAppResult(homeApp != null, homeApp, null, projectId);
                    }
                });
    }
}
