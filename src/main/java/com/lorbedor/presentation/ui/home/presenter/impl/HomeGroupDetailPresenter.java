/*
 * Drives one workbench group screen. getGroupDetail reloads the company's whole workbench and
 * picks the group out by id. updateSort sends a source and target app id, and the create methods
 * add an app with a random colour, inside the group when one is given. getAppSetting builds the
 * setting-with-companies object the view needs. Results reach the view only through its callbacks.
 */
package com.lorbedor.presentation.ui.home.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.home.presenter.IHomeGroupDetailPresenter;
import com.lorbedor.presentation.ui.home.view.IHomeGroupDetailView;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * Loads one group of the company's workbench (the same workbench data HomeAppsV2Presenter loads,
 * narrowed to the group), saves a new order of its apps and creates apps in it.
 */
public class HomeGroupDetailPresenter<T extends IHomeGroupDetailView> extends BasePresenter<T> implements IHomeGroupDetailPresenter {

    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;

    public HomeGroupDetailPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getGroupDetail(final HomeAppGroup homeAppGroup, String companyId) {
        mView.postRefresh(true);
        // A null companyId is sent as empty. The other two arguments match
        // HomeAppGroupListPresenter, so both screens request the same data.
        mApkViewData.getHomeAppV2ByProject(companyId == null ? "" : companyId, false, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(RxUtil.<HomeAppsOutDataV2>common(mView))
                .compose(this.<HomeAppsOutDataV2>bindToDestroyEvent())
                .subscribe(new Subscriber<HomeAppsOutDataV2>() {
                    @Override
                    public void onCompleted() {
                        mView.postRefresh(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.postRefresh(false);
                    }

                    @Override
                    public void onNext(HomeAppsOutDataV2 data) {
                        data.handleGroupDatas();
                        // The lookup uses the id of the group passed in. When it is found, the
                        // view renders the freshly loaded group, not the caller's object.
                        HomeAppGroup group = homeAppGroup != null ? data.getGroupById(homeAppGroup.id) : null;
                        if (group == null) {
                            // The group is gone (deleted elsewhere): show it empty.
                            group = homeAppGroup != null ? homeAppGroup : new HomeAppGroup();
                            group.mApps = new ArrayList<>();
                            if (group.appIds == null) {
                                group.appIds = new ArrayList<>();
                            }
                        }
                        mView.renderHomeGroup(group);
                    }
                });
    }

    @Override
    public void getAppSetting() {
        // Same rule as the workbench: private deployments combine the stored setting with the
        // companies, the others only need the company shown.
        if (OemTypeEnumBiz.isPrivate()) {
            // zip waits for one item from each source and pairs them. If either source ends
            // without emitting, nothing is rendered. The company list must be non-null, because it
            // is copied into a new ArrayList.
            Observable.zip(
                    mCompanyViewData.getAppSettingFromLocal(getCurUserAccountId()),
                    mCompanyViewData.getCompanies(),
                    new Func2<AppSetting, List<Company>, AppSettingWithCompanies>() {
                        @Override
                        public AppSettingWithCompanies call(AppSetting appSetting, List<Company> companies) {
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
        } else {
            // No request is made on this branch. mAppSetting is null, the list holds exactly one
            // entry (whatever getSelectCompany returns), and the view is called synchronously.
            AppSettingWithCompanies appSettingWithCompanies = new AppSettingWithCompanies();
            appSettingWithCompanies.mAppSetting = null;
            appSettingWithCompanies.mCompanies = new ArrayList<>();
            appSettingWithCompanies.mCompanies.add(mView.getSelectCompany());
            mView.renderAppSetting(appSettingWithCompanies);
        }
    }

    @Override
    public void updateSort(String projectId, String sourceId, String targetId, HomeAppGroup homeGroup) {
        // A null group, or one whose id is null or empty, uses the plain sort call. Otherwise the
        // group id is sent as well.
        Observable<Boolean> observable = homeGroup == null || TextUtils.isEmpty(homeGroup.id)
                ? mApkViewData.updateAppSort(projectId, sourceId, targetId)
                : mApkViewData.updateAppSortByGroup(projectId, sourceId, targetId, homeGroup.id);
        observable.compose(RxUtil.<Boolean>commonWithDialogDelay(mView))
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
                        // A null or false result counts as a failure, the same as an error. Each
                        // emission therefore ends in exactly one of updateSortSuccess or
                        // updateSortFailed.
                        if (success != null && success) {
                            mView.updateSortSuccess();
                        } else {
                            mView.updateSortFailed();
                        }
                    }
                });
    }

    @Override
    public void createApp(String projectId, String name) {
        // Both public create methods share create. A null group selects the plain createApp call.
        create(projectId, name, null);
    }

    @Override
    public void createGroupApp(String projectId, String name, HomeAppGroup homeGroup) {
        create(projectId, name, homeGroup);
    }

    private void create(final String projectId, final String name, final HomeAppGroup homeGroup) {
        // The colour is picked once. The same value is sent with the request and passed to
        // createAppSuccess, so the view gets the colour that was requested.
        final String color = HomeAppUtils.getRandomColorStr();
        // With a group, its id and groupType go with the request. The fourth argument is the same
        // fixed string in both branches.
        Observable<CreateApp> observable = homeGroup == null
                ? mApkViewData.createApp(projectId, name, "0_lego", color)
                : mApkViewData.createAppByGroup(projectId, name, "0_lego", color, homeGroup.id, homeGroup.groupType);
        observable.compose(RxUtil.<CreateApp>commonWithDialog(mView))
                .compose(this.<CreateApp>bindToDestroyEvent())
                .subscribe(new Subscriber<CreateApp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 300009: the company reached its app limit.
                        if (e instanceof APIException && ((APIException) e).errorCode == 300009) {
                            // Other errors get no handling in this subscriber.
                            mView.showCreateAppNumberOverDialog(projectId);
                        }
                    }

                    @Override
                    public void onNext(CreateApp createApp) {
                        // A null CreateApp produces no callback. On success the view receives the
                        // project id, result, name, colour and group together; the group is null
                        // when the app came from createApp.
                        if (createApp != null) {
                            mView.createAppSuccess(projectId, createApp, name, color, homeGroup);
                        }
                    }
                });
    }
}
