/*
 * Runs the actions behind an app's bottom-guide more-settings screen: reloading the app's details,
 * switching a worksheet between shown and hidden, and updating the app's hide-state flag. Each
 * method starts an APKViewData request, composes an RxUtil transformer that ties the loading UI to
 * mView, binds the request to the presenter's destroy event, and reports the result back to mView.
 * A successful response also changes the passed AppWorkSheet or writes a preference, so the screen
 * and later reads see the new state.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.app.presenter.IAppBottomGuideStyleMoreSettingPresenter;
import com.lorbedor.presentation.ui.app.view.IAppBottomGuideStyleMoreSettingView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Subscriber;

public class AppBottomGuideStyleMoreSettingPresenter<T extends IAppBottomGuideStyleMoreSettingView> extends BasePresenter<T> implements IAppBottomGuideStyleMoreSettingPresenter {

    private final APKViewData mApkViewData;

    public AppBottomGuideStyleMoreSettingPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void updateWorkSheetStatus(String appId, final AppWorkSheet appWorkSheet) {
        // The requested status is the opposite of the current one: AllShow asks for AllHide, and
        // any other value asks for AllShow.
        mApkViewData.updateWorkSheetStatus(appId, appWorkSheet.workSheetId, appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow ? AppWorkSheet.WorkSheetShowStatus.AllHide : AppWorkSheet.WorkSheetShowStatus.AllShow)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The same flip is applied locally only after the server returns true,
                            // so it matches the value that was sent. For example, a worksheet at
                            // AllHide becomes AllShow before the view is notified.
                            appWorkSheet.status = appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow ? AppWorkSheet.WorkSheetShowStatus.AllHide : AppWorkSheet.WorkSheetShowStatus.AllShow;
                            mView.updateAppWorksheetStatusSuccess(appWorkSheet);
                        }
                    }
                });

    }

    @Override
    public void getAppInfo(String appId) {
        // The second argument is the result of the version check against "5.1.1" for the view's
        // context. The two language values are read from LanguageUtil at call time.
        mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang())
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AppDetailData>() {
                    // Because the refresh indicator is hidden on both paths, a failed load ends
                    // the refresh without rendering any data.
                    @Override
                    public void onCompleted() {
                        // The refresh indicator is hidden on completion or on error.
                        mView.hideRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideRefresh();
                    }

                    @Override
                    public void onNext(AppDetailData appDetailData) {
                        mView.renderAppDetailData(appDetailData);
                    }
                });
    }

    @Override
    public void updateHideState(final AppDetailData appDetailData, final boolean isCanShow) {
        // Name, description and icon are sent back unchanged from appDetailData, three other
        // fields are passed as null, and only isCanShow carries the new value.
        mApkViewData.editApp(appDetailData.projectId, appDetailData.appId, appDetailData.name, appDetailData.description, appDetailData.icon,
                null, null, null, isCanShow)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.changeHideState(isCanShow);
                            // The flag is stored per app by appending appId to the preference key,
                            // so app "a1" uses "Show_worksheet_hided" + "a1". It is written only
                            // after a true result and after the view has been updated.
                            util().preferenceManager().put("Show_worksheet_hided" + appDetailData.appId, isCanShow);
                        }
                    }
                });

    }
}
