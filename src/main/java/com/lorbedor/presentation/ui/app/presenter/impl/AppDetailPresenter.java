/*
 * Runs the operations behind an app detail screen: applying to an app, copying it, loading its
 * detail, switching a worksheet's visibility, leaving debug mode, opening a company dialog,
 * watermark lookups and writing an action log. Each method starts one request on APKViewData,
 * CompanyViewData or ActionViewData. It composes an RxUtil transformer that links the request to
 * mView's loading and error display, binds it to the destroy event, and reports the outcome
 * through IAppDetailView callbacks. Some error paths call renderAppDetailData(null), so the view
 * has to accept a null detail.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.app.presenter.IAppDetailPresenter;
import com.lorbedor.presentation.ui.app.view.IAppDetailView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Subscriber;

public class AppDetailPresenter<T extends IAppDetailView> extends BasePresenter<T> implements IAppDetailPresenter {
    /**
     * The three data sources are set once in the constructor and never reassigned; every request
     * goes through one of them.
     */
    private final APKViewData mApkViewData;

    private final CompanyViewData mCompanyViewData;

    private final ActionViewData mActionViewData;


    public AppDetailPresenter(APKViewData apkViewData, CompanyViewData companyViewData, ActionViewData actionViewData) {
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
        mActionViewData = actionViewData;
    }

    @Override
    public void addAppApply(String appId) {
        // Either boolean result produces a message: true shows task_apply_success and false shows
        // task_apply_fail.
        mApkViewData.addAppApply(appId, "")
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.showMsg(R.string.task_apply_success);
                        } else {
                            mView.showMsg(R.string.task_apply_fail);
                        }
                    }
                });
    }

    @Override
    public void getCompanyByIdAndShowDialog(final String projectId) {
        // Loads every company and filters them locally. Each company whose companyId equals
        // projectId opens showWorkSheetNumDialog, so several matches open several dialogs and no
        // match opens none. Errors are ignored.
        mCompanyViewData.getCompanies()
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Company>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Company> companies) {
                        for (Company company : companies) {
                            if (company.companyId.equals(projectId)) {
                                mView.showWorkSheetNumDialog(company);
                            }
                        }
                    }
                });
    }

    @Override
    public void updateWorkSheetStatus(String appId, final AppWorkSheet appWorkSheet) {
        // AllShow requests AllHide, and any other status requests AllShow. The local status is
        // flipped only when the server returns true, and errors leave the object and the view
        // untouched.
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
                            appWorkSheet.status = appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow ? AppWorkSheet.WorkSheetShowStatus.AllHide : AppWorkSheet.WorkSheetShowStatus.AllShow;
                            mView.updateAppWorksheetStatusSuccess(appWorkSheet);
                        }
                    }
                });

    }

    @Override
    public void copyApp(AppDetailData appDetailData) {
        // The copy's name is the source name, a hyphen and the text of R.string.copy. For example,
        // "Sales" becomes "Sales" + "-" + that string. The new app id returned by the server is
        // handed to copyAppResult.
        mApkViewData.copyApp(appDetailData.appId, appDetailData.name + "-" + mView.context().getString(R.string.copy))
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Only APIException failures reach the view through showCopyFailed; any other
                    // error is dropped here.
                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof APIException)
                        mView.showCopyFailed(((APIException)e));
                    }

                    @Override
                    public void onNext(String newAppId) {
                        mView.copyAppResult(newAppId);
                    }
                });
    }

    @Override
    public void getAppInfo(String appId) {
        mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang())
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AppDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed load is reported through the same callback as a successful one,
                    // with null in place of the detail.
                    @Override
                    public void onError(Throwable e) {
                        mView.renderAppDetailData(null);
                    }

                    @Override
                    public void onNext(AppDetailData appDetailData) {
                        mView.renderAppDetailData(appDetailData);
                    }
                });
    }

    @Override
    public void checkProjectEanbledWaterMark(String projectId) {
        // A null company triggers no view call, and lookup errors are ignored.
        mCompanyViewData.getLocalCompanyById(projectId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Company>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final Company company) {
                        if (company != null) {
                            mView.renderCompanyWaterMartShow(company);
                        }
                    }
                });
    }

    @Override
    public String getUserWaterMark() {
        // When getCurUser() is null this returns an empty string without asking CompanyViewData.
        if(getCurUser()!= null)
         return mCompanyViewData.getUserWaterMark(getCurUser());
        return "";
    }

    @Override
    public void addLog(String appId) {
        // The first argument 1 and the result of the "4.3.0" version check are passed through as
        // given. Because the request uses commonNoShowError and every callback is empty, the
        // result is neither used nor shown, even on failure.
        mActionViewData.addLog(1, appId, null, (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.3.0")))
                .compose(RxUtil.commonNoShowError(mView))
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

                    }
                });
    }

    @Override
    public void quitDebugModel(String appId) {
        // Sends null as the second argument. The returned boolean goes to refreshDebugView. The
        // onError override replaces SimpleSubscriber's own error handling and reports the failure
        // as renderAppDetailData(null).
        mApkViewData.quitDebugModel(appId, null)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.renderAppDetailData(null);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.refreshDebugView(aBoolean);
                    }
                });
    }
}
