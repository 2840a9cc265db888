/*
 * Drives an app detail screen. Each public method sends one request through mApkViewData or
 * mCompanyViewData, runs it through an RxUtil dialog transformer and bindToDestroyEvent, and
 * reports the result back through the shared mView. Most onNext handlers act only on a true or
 * non-empty result. The onError handlers that do anything react only to APIException, and some of
 * them only to specific error codes. A successful quit or delete posts EventRefreshAppsList on
 * MDEventBus before closing the view. The only state the class holds is its two injected data
 * sources.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.app.NewCreateWorkSheet;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppsList;
import com.lorbedor.presentation.ui.app.presenter.IAppWorksheetListPresenter;
import com.lorbedor.presentation.ui.app.view.IAppWorksheetListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.toast.IToastor;
import com.dalteza.assist.L;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class AppWorksheetListPresenter<T extends IAppWorksheetListView> extends BasePresenter<T> implements IAppWorksheetListPresenter {
    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;

    public AppWorksheetListPresenter(APKViewData mApkViewData, CompanyViewData mCompanyViewData) {
        this.mApkViewData = mApkViewData;
        this.mCompanyViewData = mCompanyViewData;
    }

    @Override
    public void updateWorkSheetStatus(final String appId, final AppWorkSheet appWorkSheet,AppSection section) {
        // status 1 or 3 switches to 2, anything else switches to 1
        final int isShow = (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide) ? AppWorkSheet.WorkSheetShowStatus.AllHide : AppWorkSheet.WorkSheetShowStatus.AllShow;

        // isShow is computed before the request but is written to appWorkSheet.status only when
        // the server returns true, so on false or error the local worksheet keeps its old status.
        // For example, status AllShow sends AllHide, and on success the view receives the same
        // object now holding AllHide.
        mApkViewData.updateWorkSheetStatus(appId, appWorkSheet.workSheetId, isShow)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean data) {
                        if (data) {
                            appWorkSheet.status = isShow;
                            mView.updateAppWorksheetStatusSuccess(appWorkSheet);
                        }
                    }
                });
    }

    @Override
    public void addAppApply(String appId) {
        // The empty string is passed unchanged as the second argument. A true result shows the
        // success message and disables further applying; false only shows the failure message and
        // leaves apply enabled.
        mApkViewData.addAppApply(appId, "").compose(RxUtil.<Boolean>commonWithDialogDelay(mView)).compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.showMsg(R.string.task_apply_success);
                            mView.setApplyDisabled();
                        } else {
                            mView.showMsg(R.string.task_apply_fail);
                        }
                    }
                });
    }

    @Override
    public void getAppDetail(String appId) {
        // The boolean from isPrivateAndVersionLowVersion with "5.1.1" goes straight into the
        // detail request, together with the app and web language values.
        mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang())
                .flatMap(new Func1<AppDetailData, Observable<AppDetailData>>() {
                    @Override
                    public Observable<AppDetailData> call(final AppDetailData appDetailData) {
                        // When members are always shown, the detail passes through without the
                        // member-status request. Otherwise a second request runs and the same
                        // detail object is emitted after it, so renderAppDetail receives one item
                        // either way.
                        if (appDetailData.isMemberAlwaysShow()) {
                            return Observable.just(appDetailData);
                        } else {
                            return mApkViewData.getMemberStatus(appId)
                                    .flatMap(new Func1<Integer, Observable<AppDetailData>>() {
                                        @Override
                                        public Observable<AppDetailData> call(Integer status) {
                                            // Member UI is hidden for a null status and for any
                                            // status other than Open; for example, a null response
                                            // hides it.
                                            mView.setHideMember(status == null || status != AppDetailData.MemberStatus.Open);
                                            return Observable.just(appDetailData);
                                        }
                                    });
                        }

                    }
                })
                .compose(RxUtil.<AppDetailData>commonWithDialogDelay(mView))
                .compose(this.<AppDetailData>bindToDestroyEvent())
                .subscribe(new Subscriber<AppDetailData>() {
                    @Override
                    public void onCompleted() {
                        // hideRefresh runs on both completion and error, so the refresh indicator
                        // stops whichever way the chain ends.
                        mView.hideRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideRefresh();
                        // Only APIException shows the error view; any other failure just stops
                        // refreshing.
                        if (e instanceof APIException) {
                            mView.showErrorView(e);
                        }
                    }

                    @Override
                    public void onNext(AppDetailData data) {
                        mView.renderAppDetail(data);
                    }
                });
    }

    @Override
    public void addWorkSheet(final String appId, final String sectionId, final String name) {
        // The worksheet is always created with the fixed type "table".
        mApkViewData.addWorkSheet(appId, sectionId, name, "table")
                .compose(RxUtil.<NewCreateWorkSheet>commonWithDialog(mView))
                .compose(this.<NewCreateWorkSheet>bindToDestroyEvent())
                .subscribe(new Subscriber<NewCreateWorkSheet>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof APIException) {
                            APIException exception = (APIException) e;
                            // Error code 300010 opens the number-error dialog and 9998 the
                            // company-expired dialog. Any other code or non-API error shows
                            // nothing here.
                            if (exception.errorCode == 300010) {
                                mView.showNumErrorDialog();
                            } else if (exception.errorCode == 9998) {
                                mView.showCompanyExpiredDialog();
                            }
                        }
                        L.d("");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(NewCreateWorkSheet newCreateWorkSheet) {
                        // A response without a workSheetId is ignored. sectionId and name are
                        // handed back from this call's own arguments, not from the response.
                        if (newCreateWorkSheet != null && !TextUtils.isEmpty(newCreateWorkSheet.workSheetId)) {
                            mView.renderNewCreateWorkSheet(sectionId, newCreateWorkSheet, name);
                        }
                    }
                });
    }

    @Override
    public void markApp(final AppDetailData appDetailData) {
        // The request asks for the opposite of the current isMarked flag; for example, an unmarked
        // app sends true.
        mApkViewData.markApp(appDetailData.appId, !appDetailData.isMarked, appDetailData.projectId)
                .compose(RxUtil.<Boolean>commonWithDialogDelay(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean data) {
                        if (data) {
                            mView.markAppSuccess();
                            // The toast text is chosen from appDetailData.isMarked as read after
                            // markAppSuccess returns, so it reflects whatever that view call left
                            // in the object.
                            util().toastor().showToast(appDetailData.isMarked ? getString(R.string.row_favorite_tip) : getString(R.string.cancel_row_favorite_tip));
                        }
                    }
                });
    }

    @Override
    public void quitApp(final AppDetailData appDetailData) {
        mApkViewData.quitApp(appDetailData.appId, appDetailData.projectId)
                .compose(RxUtil.<Boolean>commonWithDialogDelay(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only error code 300008 gets a dedicated message, through
                        // showDepartQuitError.
                        if (e instanceof APIException && ((APIException) e).errorCode == 300008) {
                            mView.showDepartQuitError();
                        }
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            // The refresh event is posted before finishView, so listeners are
                            // notified as this screen closes.
                            MDEventBus.getBus().post(new EventRefreshAppsList());
                            mView.finishView();
                        }
                    }
                });
    }

    @Override
    public void getCompanyByIdAndShowDialog(final String projectId) {
        // Loads every company and then looks for projectId locally in the emitted list.
        mCompanyViewData.getCompanies()
                .compose(RxUtil.<List<Company>>commonWithDialogDelay(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<Company>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Company> companies) {
                        // The loop does not stop at a match, so each company whose companyId
                        // equals projectId opens a dialog; an unmatched id opens none.
                        for (Company company : companies) {
                            if (company.companyId.equals(projectId)) {
                                mView.showWorkSheetNumDialog(company);
                            }
                        }
                    }
                });
    }

    @Override
    public void copyApp(AppDetailData data) {
        // The copy is named from the original name, a hyphen and the localized copy string. For
        // example, an app named Sales becomes Sales- followed by that string.
        mApkViewData.copyApp(data.appId, data.name + "-" + mView.context().getString(R.string.copy))
                .compose(RxUtil.<String>commonWithDialog(mView))
                .compose(this.<String>bindToDestroyEvent())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only APIException reaches showCopyFailed, which receives the exception
                        // itself.
                        if (e instanceof APIException) {
                            mView.showCopyFailed(((APIException) e));
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The string emitted by the request is handed to copyAppResult unchanged.
                        mView.copyAppResult(s);
                    }
                });
    }

    @Override
    public void deleteApp(String appId, String projectId) {
        mApkViewData.deleteApp(appId, projectId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        if (data) {
                            // As in quitApp, a true result posts EventRefreshAppsList and then
                            // closes the view; false leaves the screen open.
                            MDEventBus.getBus().post(new EventRefreshAppsList());
                            mView.finishView();
                        }
                    }
                });
    }

    @Override
    public void updateHideState(final AppDetailData appDetailData, final boolean isCanShow) {
        // Name, description and icon are resent from appDetailData as they are and three arguments
        // are null, so isCanShow is the only value taken from the caller.
        mApkViewData.editApp(appDetailData.projectId, appDetailData.appId, appDetailData.name, appDetailData.description, appDetailData.icon, null, null, null, isCanShow)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        if (data) {
                            mView.changeHideState(isCanShow);
                            // The flag is saved per app under "Show_worksheet_hided" plus appId;
                            // for example, appId a1 gives the key "Show_worksheet_hided" + "a1".
                            // It is written only after the server returns true.
                            util().preferenceManager().put("Show_worksheet_hided" + appDetailData.appId, isCanShow);
                        }
                    }
                });
    }

}
