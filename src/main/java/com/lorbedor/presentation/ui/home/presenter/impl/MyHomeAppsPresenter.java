/*
 * Loads the workbench's grouped apps and the app settings for an IMyHomeAppsView, and sends the
 * user's sort and create actions to the server. Each method builds one RxJava 1 chain: a call on
 * APKViewData or CompanyViewData, then RxUtil's transformer and bindToDestroyEvent, then a
 * subscriber that turns results and errors into view callbacks. The only shared state is the two
 * data sources and mView, so the methods have no required call order.
 */
package com.lorbedor.presentation.ui.home.presenter.impl;

import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.home.presenter.IMyHomeAppsPresenter;
import com.lorbedor.presentation.ui.home.view.IMyHomeAppsView;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * Presenter of MyHomeAppsFragment, the workbench page before MyHomeAppsV2Fragment: all apps
 * grouped by company (HomeAppsData), sorting and creating apps.
 */
public class MyHomeAppsPresenter<T extends IMyHomeAppsView> extends BasePresenter<T> implements IMyHomeAppsPresenter {

    /**
     * Source of the home app data and of the sort and create requests; set once in the
     * constructor.
     */
    private final APKViewData mApkViewData;
    /**
     * Source of the companies and of the app setting stored locally.
     */
    private final CompanyViewData mCompanyViewData;

    public MyHomeAppsPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getHomeApps() {
        // Each emitted HomeAppsData goes to renderData and any error goes to refreshFailed;
        // onCompleted is empty, so a stream that completes without emitting leaves the view
        // unchanged.
        mApkViewData.getHomeApps()
                .compose(RxUtil.<HomeAppsData>common(mView))
                .compose(this.<HomeAppsData>bindToDestroyEvent())
                .subscribe(new Subscriber<HomeAppsData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refreshFailed();
                    }

                    @Override
                    public void onNext(HomeAppsData homeAppsData) {
                        mView.renderData(homeAppsData);
                    }
                });
    }

    @Override
    public void updateSort(String projectId, String position, String appId) {
        mApkViewData.updateAppSort(projectId, position, appId)
                .compose(RxUtil.<Boolean>commonWithDialogDelay(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.updateSortFailed();
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // An error, a null result and false all end in updateSortFailed, while
                        // true produces no callback at all, so a successful sort is silent.
                        if (success == null || !success) {
                            mView.updateSortFailed();
                        }
                    }
                });
    }

    @Override
    public void createApp(final String projectId, final String name) {
        // The colour is drawn once, before the request, so the value sent to createApp is the same
        // one later handed to createAppSuccess; drawing again in onNext would give the view a
        // different colour from the one sent.
        final String color = HomeAppUtils.getRandomColorStr();
        mApkViewData.createApp(projectId, name, "0_lego", color)
                .compose(RxUtil.<CreateApp>commonWithDialog(mView))
                .compose(this.<CreateApp>bindToDestroyEvent())
                .subscribe(new Subscriber<CreateApp>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Only an APIException with code 300009 reaches the view, as
                    // showCreateAppNumberOverDialog with the exception message; any other error
                    // gets no callback from this subscriber.
                    @Override
                    public void onError(Throwable e) {
                        // 300009: the company reached its app limit.
                        if (e instanceof APIException && ((APIException) e).errorCode == 300009) {
                            mView.showCreateAppNumberOverDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CreateApp createApp) {
                        // A null CreateApp is dropped; projectId and name passed to the view are
                        // the method's own final arguments, not values from the response.
                        if (createApp != null) {
                            mView.createAppSuccess(projectId, createApp, name, color);
                        }
                    }
                });
    }

    @Override
    public void getAppSetting() {
        // zip pairs the first AppSetting for the current account with the first company list and
        // emits one combined value per pair, so nothing reaches the view until both sources have
        // emitted, and if either completes without emitting nothing is rendered.
        Observable.zip(
                mCompanyViewData.getAppSettingFromLocal(getCurUserAccountId()),
                mCompanyViewData.getCompanies(),
                new Func2<AppSetting, List<Company>, AppSettingWithCompanies>() {
                    @Override
                    public AppSettingWithCompanies call(AppSetting appSetting, List<Company> companies) {
                        // The companies are copied into a new ArrayList so the view gets its own
                        // list rather than the one the source emitted.
                        return new AppSettingWithCompanies(appSetting, new ArrayList<>(companies));
                    }
                })
                .compose(RxUtil.<AppSettingWithCompanies>common(mView))
                .compose(this.<AppSettingWithCompanies>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppSettingWithCompanies>() {
                    @Override
                    public void onNext(AppSettingWithCompanies appSettingWithCompanies) {
                        mView.renderAppSetting(appSettingWithCompanies);
                    }
                });
    }

    @Override
    public void getAppCompanies() {
        mCompanyViewData.getCompanies()
                .compose(RxUtil.<List<Company>>common(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        // Unlike getAppSetting, this sends a setting whose mAppSetting is null,
                        // carrying only the companies; a null company list becomes an empty one,
                        // so the view always receives a non-null list.
                        AppSettingWithCompanies setting = new AppSettingWithCompanies();
                        setting.mAppSetting = null;
                        setting.mCompanies = companies == null ? new ArrayList<Company>() : new ArrayList<>(companies);
                        mView.renderAppSetting(setting);
                    }
                });
    }
}
