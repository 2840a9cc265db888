/*
 * Presents a worksheet's view tab. It loads the app and worksheet details, the view list, saved
 * filters, view permissions, a sample record and the draft state through Rx streams, and hands
 * each result to the view held in mView. Each Rx request is composed with one of the RxUtil
 * transformers and with bindToDestroyEvent, so the subscription is tied to the presenter's destroy
 * event. getWorkSheetDetail is the entry point: when the view has no app id yet, it fetches the
 * worksheet alone first and then chains into getAppDetailAndWorkSheet. That method zips both
 * details, may offer to switch to the H5 version of the worksheet, and then renders the detail or
 * routes to an error screen. Remote calls go through the worksheet, APK and action view-data
 * objects, while preferences go through util() and the offline record count through
 * mAppDataSource.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppDetailDataWorksheetData;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * T bounds the view type, so mView exposes the INewWorkSheetViewTabView callbacks that every
 * request below reports to.
 */
public class NewWorkSheetViewTabPresenter<T extends INewWorkSheetViewTabView> extends BasePresenter<T> implements INewWorkSheetViewTabPresenter {

    /**
     * Remote source for worksheet details, views, filters, permissions and record pages; it also
     * fills the record template in getWorkSheetRecordHistory.
     */
    private final WorksheetViewData mWorkSheetViewData;
    /**
     * Supplies the app detail zipped in getAppDetailAndWorkSheet and sends join requests in
     * addAppApply.
     */
    private final APKViewData mApkViewData;
    /**
     * Used only to send the access log in addLog.
     */
    private final ActionViewData mActionViewData;
    /**
     * Local store that provides the offline record count zipped in getDraft.
     */
    private final IAppDataSource mAppDataSource;

    /**
     * All four collaborators are injected and kept for the presenter's lifetime; none is checked
     * for null here, so a null one fails on first use.
     */
    public NewWorkSheetViewTabPresenter(WorksheetViewData workSheetViewData,
                                        APKViewData apkViewData,
                                        ActionViewData actionViewData,
                                        IAppDataSource appDataSource) {
        mWorkSheetViewData = workSheetViewData;
        mApkViewData = apkViewData;
        mActionViewData = actionViewData;
        mAppDataSource = appDataSource;
    }


    /**
     * With no app id on the view, the worksheet detail is fetched with an empty app id so the
     * title can be shown first; only after that stream completes does it chain into
     * getAppDetailAndWorkSheet, re-reading both ids from the view instead of using worksheetId.
     * With an app id present it goes straight there with the given worksheetId.
     */
    @Override
    public void getWorkSheetDetail(String worksheetId) {
        if (TextUtils.isEmpty(mView.getAppId())) {
            mWorkSheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, "", true, LanguageUtil.getAppLang(), mView.context())
                    .compose(RxUtil.common(mView)).compose(this.bindToDestroyEvent())
                    .subscribe(new Subscriber<WorkSheetDetail>() {
                        @Override
                        public void onCompleted() {
                            // Runs on completion only, never after an error, and passes whatever
                            // app id the view holds at this moment, which was empty on entry.
                            getAppDetailAndWorkSheet(mView.getAppId(), mView.getWorkSheetId());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error is only printed: the view gets no callback and the app
                            // detail is never loaded.
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(WorkSheetDetail workSheetDetail) {
                            // A null detail leaves the title as it is, but completion still
                            // triggers the second load.
                            if (workSheetDetail != null) {
                                mView.refreshDetailTitle(workSheetDetail);
                            }
                        }
                    });
        } else {
            getAppDetailAndWorkSheet(mView.getAppId(), worksheetId);
        }
    }

    private void testInsertOfflineWorkSheet(AppDetailDataWorksheetData appDetailDataWorksheetData) {
        WorkSheetDetail workSheetDetail = appDetailDataWorksheetData.mWorkSheetDetail;
        AppDetailData appDetailData = appDetailDataWorksheetData.mAppDetailData;

        OfflineWorkSheet offlineWorkSheet = new OfflineWorkSheet();

        offlineWorkSheet.setWorksheetId(workSheetDetail.mWorksheetId);
        offlineWorkSheet.setWorksheetName(workSheetDetail.mName);
        offlineWorkSheet.setIconUrl(workSheetDetail.iconUrl);
        offlineWorkSheet.setAppId(workSheetDetail.appId);
        offlineWorkSheet.setAppName(appDetailData.name);
        offlineWorkSheet.setAppIcon(appDetailData.iconUrl);
        offlineWorkSheet.setAppIconColor(appDetailData.getApiIconColor());
        offlineWorkSheet.setAppNavColor(appDetailData.getApiNavColor());
        offlineWorkSheet.setAppLightColor(appDetailData.lightColor);
        offlineWorkSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));

        mAppDataSource.saveWorkSheet(offlineWorkSheet, mView.context());
    }

    /**
     * Decides whether to offer opening this worksheet in H5 mode. It returns early if H5 mode is
     * unsupported, if the H5 start flag is already set, or if the user turned the reminder off for
     * this worksheet id. Otherwise the offer is shown only when isCanH5 ends true and no control
     * needs scan input.
     */
    private void checkShowOpenH5WorkItem(WorkSheetDetail workSheetDetail) {
        if (!OemTypeEnumBiz.isSupportH5Mode()) {
            return;
        }
        // This is the in-memory flag on the H5StartConfigUtils singleton, which the positive
        // button below sets to true.
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            return;
        }


        // The not-remind key is per worksheet (the prefix plus mWorksheetId), is written only by
        // the negative button below, and reads false when absent.
        if (util().preferenceManager().get("h5_start_from_app_not_remind" + workSheetDetail.mWorksheetId, false)){
            return;
        }

        boolean isCanH5 = false;
        boolean hasSpecialCustomWidgetComponent = false;
        // With no template or no control list both flags stay false, so no dialog is shown.
        if (workSheetDetail.template != null && workSheetDetail.template.mControls != null) {
            // More than 100 controls qualifies on size alone; the first loop is skipped, so the
            // scan-input check is left to the second loop. Example: 120 controls, none needing
            // scan input, shows the dialog.
            if (workSheetDetail.template.mControls.size() > 100) {
                isCanH5 = true;
            } else {

                int specialControlNum = 0;
                // Stops at the first control that needs scan input, which blocks the offer;
                // otherwise it counts controls of type 52.
                for (WorksheetTemplateControl templateControl : workSheetDetail.template.mControls) {
                    if (templateControl.needAddScanInput()) {
                        isCanH5 = false;
                        hasSpecialCustomWidgetComponent = true;
                        break;
                    } else {
                        // control type 52
                        if (templateControl.getType() == 52) {
                            specialControlNum++;
                        } else if (templateControl.needAddScanInput()) {
                            isCanH5 = true;
                            break;
                        }
                    }
                }

                // More than 8 type-52 controls qualifies: 9 of them among 40 controls, none
                // needing scan input, sets isCanH5, while exactly 8 does not.
                if (specialControlNum > 8) {
                    isCanH5 = true;
                }
            }

            // Catches scan-input controls the first loop never reached, mainly in the over-100
            // branch where that loop did not run.
            if (!hasSpecialCustomWidgetComponent) {
                for (WorksheetTemplateControl templateControl : workSheetDetail.template.mControls) {
                    if (templateControl.needAddScanInput()) {
                        hasSpecialCustomWidgetComponent = true;
                    }
                }
            }
        }

        // The positive button stores the global H5 start preference, sets the singleton flag,
        // opens the worksheet's H5 view URL and finishes this view. The negative button stores
        // only the per-worksheet not-remind flag. Closing the dialog without a button stores
        // nothing, so the prompt returns on the next load.
        if (isCanH5 && !hasSpecialCustomWidgetComponent) {
            new DialogBuilder(mView.context())
                    .content(R.string.open_work_item_h5_tips)
                    .positiveText(R.string.turn_on)
                    .negativeText(R.string.open_work_item_h5_negative)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            util().preferenceManager().put("h5_start_from_app", true);
                            H5StartConfigUtils.getInstance().setIsFromAppStart(true);
                            H5StartConfigUtils.getInstance().intoH5WSViewUrl(workSheetDetail.appId,
                                    mView.getAppSectionId(),
                                    workSheetDetail.mWorksheetId,
                                    null,
                                    null, false, mView.context());
                            mView.finishView();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            util().preferenceManager().put("h5_start_from_app_not_remind" + workSheetDetail.mWorksheetId, true);
                        }
                    }).show();
        }
    }

    private void switchH5(WorkSheetDetail workSheetDetail) {
        util().preferenceManager().put("h5_start_from_app", true);
        H5StartConfigUtils.getInstance().setIsFromAppStart(true);
        H5StartConfigUtils.getInstance().intoH5WSViewUrl(workSheetDetail.appId,
                mView.getAppSectionId(),
                workSheetDetail.mWorksheetId,
                null,
                null, false, mView.context());
        mView.finishView();
    }


    /**
     * Zips the app detail with the worksheet detail, so nothing renders until both have emitted,
     * and an error from either one goes to onError. A detail the view already holds is reused
     * through Observable.just instead of being requested again. The pair is wrapped in
     * AppDetailDataWorksheetData together with an empty list.
     */
    @Override
    public void getAppDetailAndWorkSheet(String appId, String worksheetId) {
        Observable.zip(mApkViewData.getAppDetail(appId,
                OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"),
                LanguageUtil.getAppLang(),
                LanguageUtil.getLocalWebLang()),
                mView.getWorkSheetDetailInfo() != null ? Observable.just(mView.getWorkSheetDetailInfo()) : mWorkSheetViewData
                        .getAppWorkSheetDetailInfo(worksheetId, true, appId, true, LanguageUtil
                        .getAppLang(), mView.context()), new Func2<AppDetailData,
                WorkSheetDetail, AppDetailDataWorksheetData>() {
                    @Override
                    public AppDetailDataWorksheetData call(AppDetailData appDetailData, WorkSheetDetail workSheetDetail) {
                        return new AppDetailDataWorksheetData(workSheetDetail, new ArrayList<>(), appDetailData);
                    }

                })
                .compose(RxUtil.common(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new Subscriber<AppDetailDataWorksheetData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d(e.getMessage());
                        // Only an APIException whose errorCode is 300006 reaches the view, as
                        // showJoinAppView; every other failure is only logged.
                        if (e instanceof APIException) {
                            if (((APIException) e).errorCode == 300006) {
                                mView.showJoinAppView();
                            }
                        }
                    }

                    @Override
                    public void onNext(AppDetailDataWorksheetData appDetailDataWorksheetData) {
                        // The H5 offer is checked before the result code, so it can appear even
                        // when the code routes to the error activity.
                        checkShowOpenH5WorkItem(appDetailDataWorksheetData.mWorkSheetDetail);
                        // Result codes 1 and 71 render the detail; any other code, for example 0,
                        // is passed to intoErrorActivity.
                        if (appDetailDataWorksheetData.mWorkSheetDetail.mResultCode == 1 || appDetailDataWorksheetData.mWorkSheetDetail.mResultCode == 71) {
                            mView.renderWorkSheetDetail(appDetailDataWorksheetData);
                        } else {
                            mView.intoErrorActivity(appDetailDataWorksheetData.mWorkSheetDetail.mResultCode);
                        }
                    }
                });
    }

    /**
     * Sends a join request for appId with an empty second argument. True shows the success message
     * and disables the apply control; false shows the failure message. Errors are left to
     * SimpleSubscriber.
     */
    @Override
    public void addAppApply(String appId) {
        mApkViewData.addAppApply(appId, "")
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(this.bindToDestroyEvent())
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

    /**
     * Renders the view list as it is emitted. onError is empty, so a failed load produces no view
     * callback at all.
     */
    @Override
    public void getWorkSheetViews(String worksheetId, String appId) {
        mWorkSheetViewData.getWorkSheetViews(appId, worksheetId).compose(RxUtil.commonWithDialogDelay(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new Subscriber<ArrayList<WorkSheetView>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<WorkSheetView> workSheetViews) {
                        mView.renderWorkSheetViews(workSheetViews);
                    }
                });
    }

    /**
     * Shorthand that never asks the view to refresh its filter list.
     */
    @Override
    public void getWorkSheetFilters(String worksheetId, boolean isHandGet) {
        getWorkSheetFilters(worksheetId, isHandGet, false);
    }

    /**
     * isHandGet marks a user-triggered load: it selects the dialog transformer and opens the
     * filter dialog after rendering. refreshList also asks the view to refresh its list. Both
     * follow-ups run even when the emitted list is null and nothing was rendered.
     */
    @Override
    public void getWorkSheetFilters(String worksheetId, boolean isHandGet, boolean refreshList) {
        mWorkSheetViewData.getWorkSheetFilters(worksheetId).compose(isHandGet ? RxUtil.commonWithDialog(mView) : RxUtil.common(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetFilterList>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetFilterList> workSheetFilterLists) {
                        if (workSheetFilterLists != null) {
                            mView.renderWorkSheetFilters(workSheetFilterLists);
                        }
                        if (isHandGet) {
                            mView.showFilterDialog();
                        }
                        if (refreshList) {
                            mView.refreshFilterList();
                        }
                    }
                });
    }

    /**
     * Normalizes the items against a shallow copy of the worksheet's template controls, serializes
     * them to JSON with the same Gson instance, and saves them with an empty first argument. Only
     * a non-null result reaches createFilterSuccess; errors are swallowed.
     */
    @Override
    public void createFilter(String worksheetId, ArrayList<WorkSheetFilterItem> originItems, int filterType, String name, String viewId, WorkSheetDetail workSheetDetail) {

        Gson gson = new Gson();
        ArrayList<WorkSheetFilterItem> newItems = WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(originItems, gson, getTemplateControls(workSheetDetail));
        String filterItems = gson.toJson(newItems);
        mWorkSheetViewData.saveWorksheetFilter("", worksheetId, filterType, name, filterItems, viewId)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetFilterList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkSheetFilterList workSheetFilterList) {
                        if (workSheetFilterList != null) {
                            mView.createFilterSuccess(workSheetFilterList);
                        }
                    }
                });

    }

    /**
     * ArrayList.clone copies the list but not the controls, so callers can add or remove entries
     * without touching the template's list, while changes to a control object remain shared. Any
     * exception, including one from a null detail, template or control list, prints its stack
     * trace and returns null.
     */
    private ArrayList<WorksheetTemplateControl> getTemplateControls(WorkSheetDetail workSheetDetail) {
        try {
            return (ArrayList<WorksheetTemplateControl>) workSheetDetail.template.mControls.clone();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The WorkSheetView that was passed in, not a server copy, goes to deleteViewSuccess, and only
     * when the server returns true; false produces no callback.
     */
    @Override
    public void deleteWorksheetView(WorkSheetView workSheetView, String worksheetId) {
        mWorkSheetViewData.deleteWorksheetView(workSheetView.viewId, worksheetId).compose(RxUtil.commonWithDialogDelay((mView)))
                .compose(this.bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean flag) {
                        if (flag) {
                            mView.deleteViewSuccess(workSheetView);
                        }
                    }
                });
    }

    /**
     * Only a non-null copy is rendered; errors are swallowed with no view callback.
     */
    @Override
    public void copyWorksheetView(String viewId, String worksheetId) {
        mWorkSheetViewData.copyWorksheetView(viewId, worksheetId).compose(RxUtil.commonWithDialogDelay(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetView>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkSheetView workSheetView) {
                        if (workSheetView != null) {
                            mView.copyViewSuccess(workSheetView);
                        }
                    }
                });
    }

    /**
     * The view always gets a result together with the text it sent: the server's boolean on
     * success, or false on error.
     */
    @Override
    public void editDesc(String viewId, String desc) {
        mWorkSheetViewData.editWorkSheetDec(viewId, desc)
                .compose(RxUtil.common(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.renderDescResult(false,desc);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.renderDescResult(aBoolean,desc);
                    }
                });
    }

    /**
     * Makes the same request as getNewViewPermission and differs only in the view callback,
     * renderViewPermissionIntoBatch here; a null result is ignored.
     */
    @Override
    public void getViewPermission(String appId, String worksheetId, String viewId) {
        mWorkSheetViewData.getWorkSheetViewPermission(appId, worksheetId, viewId).compose(RxUtil.commonWithDialog(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetViewPermissionData>() {
                    @Override
                    public void onNext(WorkSheetViewPermissionData workSheetViewPermissionData) {
                        if (workSheetViewPermissionData != null) {
                            mView.renderViewPermissionIntoBatch(workSheetViewPermissionData);
                        }
                    }
                });
    }

    /**
     * Twin of getViewPermission that hands a non-null result to renderNewViewPermissionIntoBatch.
     */
    @Override
    public void getNewViewPermission(String appId, String worksheetId, String viewId) {
        mWorkSheetViewData.getWorkSheetViewPermission(appId, worksheetId, viewId).compose(RxUtil.commonWithDialog(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetViewPermissionData>() {
                    @Override
                    public void onNext(WorkSheetViewPermissionData workSheetViewPermissionData) {
                        if (workSheetViewPermissionData != null) {
                            mView.renderNewViewPermissionIntoBatch(workSheetViewPermissionData);
                        }
                    }
                });
    }

    /**
     * Loads one page of records for the given view, passing the localized title and unnamed
     * strings along, and uses the result only to give the view one sample record through
     * renderFirstEntity.
     */
    @Override
    public void getWorkSheetRecordHistory(String appId, String worksheetId, int paged, int viewType, String filterId, String sortFieldId
            , boolean isAsc, boolean
                                                  isDefault, int sortType, String receiveControlId, String sortFilterId, ArrayList<WorkSheetControlPermission> list, WorkSheetView workSheetView, WorksheetTemplateEntity mTemplateEntity) {
        mWorkSheetViewData.getNewWorkSheetRecordHistory(appId, worksheetId, paged, filterId, sortFieldId, getString(R.string
                .title), viewType, 1, 20, isAsc, sortType, getString(R.string.unnamed), receiveControlId, sortFilterId, list, workSheetView)
                .compose(this.bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
                        // generateRecordTemplate runs before the emptiness check, on the same
                        // entity whose record list is read next.
                        mWorkSheetViewData.generateRecordTemplate(workSheetRecordHistoryEntity, mTemplateEntity, getString(R.string.unnamed), viewType, list, workSheetView);
                        // With at least one record, the first one is rendered; with a null or
                        // empty list, a blank entity is built from the template instead.
                        if (workSheetRecordHistoryEntity.mRecordListEntities != null && workSheetRecordHistoryEntity.mRecordListEntities.size() > 0) {
                            mView.renderFirstEntity(workSheetRecordHistoryEntity.mRecordListEntities.get(0));
                        } else {
                            WorksheetRecordListEntity worksheetRecordListEntity = new WorksheetRecordListEntity();
                            // Each list is its own shallow clone, so whatever addSystemControls
                            // does to one list leaves the template's list and the other list
                            // untouched; the control objects themselves are still shared.
                            worksheetRecordListEntity.mShowControls = (ArrayList<WorksheetTemplateControl>) mTemplateEntity.mControls.clone();
                            worksheetRecordListEntity.mStageShowControls = (ArrayList<WorksheetTemplateControl>) mTemplateEntity.mControls.clone();
                            WorkSheetControlUtils.addSystemControls(worksheetRecordListEntity.mShowControls);
                            WorkSheetControlUtils.addSystemControls(worksheetRecordListEntity.mStageShowControls);
                            mView.renderFirstEntity(worksheetRecordListEntity);
                        }
                    }
                });

    }

    /**
     * Sends the access log without waiting for a result: it uses the no-error transformer and
     * empty callbacks, so success and failure both leave the view unchanged.
     */
    @Override
    public void addLog(String worksheetId) {
        mActionViewData.addLog(2, worksheetId, null,OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.3.0")).compose(RxUtil.commonNoShowError(mView))
                .compose(this.bindToDestroyEvent())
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
    public void getDraft(String appId, String worksheetId) {
        // Zips the online draft query with the local offline record count. The view renders only
        // after both have emitted. A failed online query counts as 0 online records. If the offline
        // count fails, onError is empty and renderDraftCount is never called.
        Observable.zip(mWorkSheetViewData.getNewWorkSheetRecordHistory(worksheetId , "", 1, "","", getString(R.string
                        .title), 1, 1, 20, false, 21, getString(R.string
                        .unnamed), appId, "").onErrorReturn(new Func1<Throwable, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(Throwable throwable) {
                        // Returning null instead of rethrowing keeps the zip alive; the combiner
                        // below then reads a null entity as no online records.
                        return null;
                    }
                }),
                mAppDataSource.getOfflineRecordCount(worksheetId),
                new Func2<WorkSheetRecordHistoryEntity, Long, Boolean>() {
                    @Override
                    public Boolean call(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, Long offlineCount) {
                        // Example: three online rows and zero offline gives 3 + 0 > 0, so true; a
                        // null entity or a null mDatas with zero offline gives 0, so false.
                        int onlineCount = workSheetRecordHistoryEntity != null && workSheetRecordHistoryEntity.mDatas != null ? workSheetRecordHistoryEntity.mDatas.length : 0;
                        return (onlineCount + offlineCount) > 0;
                    }
                })
                .compose(this.bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean hasDraft) {
                        mView.renderDraftCount(hasDraft);
                    }
                });
    }

}
