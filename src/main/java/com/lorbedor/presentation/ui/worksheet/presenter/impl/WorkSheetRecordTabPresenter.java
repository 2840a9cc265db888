/*
 * Loads what a worksheet record screen shows and hands each result to the view: the worksheet
 * schema, one row's detail, row buttons, comment count, field permissions, workflow row detail,
 * app detail and company data. Each method builds an Rx Observable from one of the injected
 * view-data sources, composes RxUtil helpers and bindToDestroyEvent(), and passes onNext results
 * to an mView render method. getWorkSheetInfo fills names for embedded-report controls, then
 * checkShowOpenH5WorkItem either opens an H5 page or calls renderWorkSheetDetail, which caches the
 * detail and starts loadAppDetail. getWorkFlowDetail filters its row and then calls
 * getWorkSheetInfo with that row, which loads the comment count once the schema stream completes.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaeger.library.L;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.PackageUtil;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.actionlog.ActionLogRequestParam;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.discussion.DiscussionData;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.DivEmbedReportData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordTabPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordeDetailTabView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Generic over the view type so subclasses can bind a more specific record view; every method
 * reads mView, so calls must come while a view is attached.
 */
public class WorkSheetRecordTabPresenter<T extends IWorkSheetRecordeDetailTabView> extends BasePresenter<T>
        implements IWorkSheetRecordTabPresenter {

    /**
     * Data sources are supplied once through the constructor; each one backs a subset of the
     * request methods below.
     */
    private final WorksheetViewData mWorkSheetViewData;
    private final APKViewData mApkViewData;
    private final ActionViewData mActionViewData;
    private final ContactViewData mContactViewData;
    private final CompanyViewData mCompanyViewData;
    private final PassportViewData mPassportViewData;
    /**
     * Used only by getCommentNum.
     */
    private DiscussionViewData mDiscussionViewData;

    public WorkSheetRecordTabPresenter(WorksheetViewData worksheetViewData,
                                       APKViewData apkViewData,
                                       DiscussionViewData discussionViewData,
                                       ActionViewData actionViewData,
                                       ContactViewData contactViewData,
                                       CompanyViewData companyViewData,
                                       PassportViewData passportViewData) {
        mWorkSheetViewData = worksheetViewData;
        mApkViewData = apkViewData;
        mDiscussionViewData = discussionViewData;
        mActionViewData = actionViewData;
        mContactViewData = contactViewData;
        mCompanyViewData = companyViewData;
        mPassportViewData = passportViewData;
    }

    @Override
    public void getWorkSheetInfo(String workSheetId, String appId, boolean isUpdate, RowDetailData rowDetailData,
                                 boolean createRelationWorkSheet, WorkSheetDetail detail, boolean isCreateRefresh) {
        // A detail passed in is emitted as is and no network call is made; otherwise the detail is
        // fetched, with a null or empty appId sent as "".
        Observable<WorkSheetDetail> workSheetDetailObservable = detail == null ? mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, (TextUtils.isEmpty(appId) ? "" : appId), true,
                LanguageUtil.getAppLang(), mView.context()) : Observable.just(detail);
        workSheetDetailObservable
                .flatMap(new Func1<WorkSheetDetail, Observable<WorkSheetDetail>>() {
                    @Override
                    public Observable<WorkSheetDetail> call(final WorkSheetDetail workSheetDetail) {
                        // Without a template or control list there are no embedded-report names to
                        // fill, so the detail passes through unchanged.
                        if (workSheetDetail.template == null || workSheetDetail.template.mControls == null) {
                            return Observable.just(workSheetDetail);
                        }
                        // Every control is processed on the io scheduler, and flatMap lets the
                        // lookups run concurrently, so results may arrive in any order; toList
                        // below waits for all of them.
                        return Observable.from(workSheetDetail.template.mControls).subscribeOn(Schedulers.io())
                                .flatMap(new Func1<WorksheetTemplateControl, Observable<? extends WorkSheetDetail>>() {
                                    @Override
                                    public Observable<? extends WorkSheetDetail> call(final WorksheetTemplateControl tempControl) {
                                        // Only controls with mType 45, an empty sourceEntityName,
                                        // a non-empty mDataSource, mEnumDefault 3 and
                                        // mEnumDefault2 other than 1 trigger a lookup. mDataSource
                                        // is parsed as JSON into DivEmbedReportData, whose wsid
                                        // and appId name the worksheet to fetch.
                                        if (tempControl.mType == 45
                                                && TextUtils.isEmpty(tempControl.sourceEntityName)
                                                && !TextUtils.isEmpty(tempControl.mDataSource)
                                                && tempControl.mEnumDefault == 3
                                                && tempControl.mEnumDefault2 != 1) {
                                            DivEmbedReportData divEmbedReportData = new Gson().fromJson(tempControl.mDataSource, DivEmbedReportData.class);
                                            return mWorkSheetViewData.getAppWorkSheetDetailInfo(divEmbedReportData.wsid, false, divEmbedReportData.appId, false,
                                                    LanguageUtil.getAppLang(), mView.context());
                                        }
                                        // Controls that need no lookup emit the parent detail
                                        // itself, so the list below also contains the parent once
                                        // for each such control.
                                        return Observable.just(workSheetDetail);
                                    }
                                }).toList()
                                .doOnNext(new Action1<List<WorkSheetDetail>>() {
                                    @Override
                                    public void call(List<WorkSheetDetail> workSheetDetails) {
                                        // Matches each fetched detail to controls by wsid and
                                        // copies its getCreateWorkSheetName into sourceEntityName.
                                        // For example, a qualifying control with wsid "w2" gets
                                        // the name of the detail whose mWorksheetId is "w2". This
                                        // check omits the empty-sourceEntityName test, so a
                                        // matching control is renamed even if it already had a
                                        // name.
                                        for (WorkSheetDetail detail : workSheetDetails) {
                                            // The loop walks the parent template's controls, not
                                            // those of the fetched detail, because the names are
                                            // written into the parent.
                                            for (WorksheetTemplateControl tempControl : workSheetDetail.template.mControls) {
                                                if (tempControl.mType == 45
                                                        && !TextUtils.isEmpty(tempControl.mDataSource)
                                                        && tempControl.mEnumDefault == 3
                                                        && tempControl.mEnumDefault2 != 1) {
                                                    // The JSON is parsed again here because the lookup
                                                    // step kept no link between a fetched detail and the
                                                    // control that asked for it.
                                                    DivEmbedReportData divEmbedReportData = new Gson().fromJson(tempControl.mDataSource, DivEmbedReportData.class);
                                                    if (detail.mWorksheetId.equals(divEmbedReportData.wsid)) {
                                                        tempControl.sourceEntityName = detail.getCreateWorkSheetName();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                })
                                .map(new Func1<List<WorkSheetDetail>, WorkSheetDetail>() {
                                    @Override
                                    public WorkSheetDetail call(List<WorkSheetDetail> workSheetDetails) {
                                        // The list is dropped and the parent detail is returned;
                                        // the names written in doOnNext have changed its controls
                                        // in place.
                                        return workSheetDetail;
                                    }
                                });
                    }
                })
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetDetail>() {
                    @Override
                    public void onCompleted() {
                        // Runs only when the whole chain completes, so an error skips the comment
                        // count. The source id is the worksheet id and row id joined by "|", e.g.
                        // "ws1" and "r9" give "ws1|r9".
                        if (createRelationWorkSheet) {
                            getCommentNum(workSheetId + "|" + mView.getRowId(), mView.getInstanceId(), mView.getWorkId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("");
                        // In update mode, an error whose message is exactly this null-reference
                        // text sends the view to the error screen with code 4; every other error
                        // is dropped here.
                        if (isUpdate && "Attempt to read from field 'java.lang.String com.lorbedor.data.model.local.Contact.contactId' on a null object reference".equals(e.getMessage())) {
                            mView.intoErrorActivity(4);
                        }
                        // When creating, the add form is still initialised after a failed load so
                        // the screen is not left empty.
                        if (isCreateRefresh) {
                            mView.initAddData();
                        }
                    }

                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        checkShowOpenH5WorkItem(workSheetDetail, isUpdate, isCreateRefresh, rowDetailData);
                    }
                });
    }

    /**
     * Caches the detail in WeakDataHolder under WorkSheetDetailCache plus the worksheet id before
     * the result code is checked, so a failed detail is cached too.
     */
    private void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, boolean isUpdate, boolean isCreateRefresh, RowDetailData rowDetailData) {
        WeakDataHolder.getInstance().saveData(WeakDataKey.WorkSheetDetailCache + workSheetDetail.mWorksheetId, workSheetDetail);
        // In update mode any result code other than 1 ends at the error screen; outside update
        // mode the detail is rendered whatever its code.
        if (isUpdate && workSheetDetail.mResultCode != 1) {
            mView.intoErrorActivity(workSheetDetail.mResultCode);
            return;
        }

        if (!TextUtils.isEmpty(workSheetDetail.appId)) {
            loadAppDetail(workSheetDetail.appId);
        }
        // Order matters: the schema is rendered first, then the add form is initialised, then any
        // row already fetched is rendered against that schema.
        mView.renderWorkSheetDetail(workSheetDetail, isUpdate);
        if (isCreateRefresh) {
            mView.initAddData();
        }
        // Set on the workflow path, where the row was fetched before the schema; it is rendered
        // without refreshing relevance.
        if (rowDetailData != null) {
            mView.renderDetail(rowDetailData, false);
        }
    }

    private void checkShowOpenH5WorkItem(WorkSheetDetail workSheetDetail, boolean isUpdate, boolean isCreateRefresh, RowDetailData rowDetailData) {
        // Both the index check for the current update mode and shouldOpenInH5 for this detail must
        // pass before the screen is handed to H5.
        boolean needIntoH5 = H5StartConfigUtils.getInstance().needIndexCheckH5(mView.isUpdateRow()) && H5StartConfigUtils.getInstance().shouldOpenInH5(workSheetDetail, null);
        if (needIntoH5) {
            // Workflow records open the H5 workflow detail and close this screen.
            if (mView.isFromWorkFlow()) {
                H5StartConfigUtils.getInstance().intoH5WorkFlowDetailActivity(mView.context(), mView.getInstanceId(), mView.getWorkId());
                mView.finishView();
            } else if (mView.isUpdateRow() == 2) {
                H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(workSheetDetail.appId, workSheetDetail.mWorksheetId, mView.getWorkSheetViewId(), mView.getRowId(), false, mView.context());
                mView.finishView();
            }
        } else {
            renderWorkSheetDetail(workSheetDetail, isUpdate, isCreateRefresh, rowDetailData);
        }
    }

    /**
     * An empty appId does nothing. App detail already held by the view is reused; otherwise it is
     * fetched, with a flag from the private-deployment-below-5.1.1 check.
     */
    @Override
    public void loadAppDetail(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            Observable<AppDetailData> getAppDetailObservable;
            if (mView.getAppDetailData() != null) {
                getAppDetailObservable = Observable.just(mView.getAppDetailData());
            } else {
                boolean needReloadAfter511 = OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1");
                getAppDetailObservable = mApkViewData.getAppDetail(appId, needReloadAfter511, LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang());
            }
            // Unlike the other chains here, this one also applies applyAsySchedulers before the
            // common transformer.
            getAppDetailObservable.compose(RxUtil.applyAsySchedulers())
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<AppDetailData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only an APIException with errorCode 300006 makes the view load a
                            // URL; all other errors are ignored.
                            if (e instanceof APIException && ((APIException) e).errorCode == 300006) {
                                mView.needLoadUrl();
                            }
                        }

                        @Override
                        public void onNext(AppDetailData appDetailData) {
                            mView.renderAppDetail(appDetailData);
                        }
                    });
        }
    }

    @Override
    public void getRowById(String workSheetId, final String rowId, final int showType, final String viewId, final String curViewUserId, final boolean isFromWorkFlow,
                           final WorkSheetView workSheetView, final boolean hasFilterColumn, final boolean isRefershRelevance, WorkSheetDetail workSheetDetail, final String requestId) {
        // True when the detail, its template or its control list is null, or the list is empty;
        // newGetRowDetail receives this flag.
        boolean isTemplateEmpty = workSheetDetail == null
                || workSheetDetail.template == null
                || workSheetDetail.template.getControls() == null
                || workSheetDetail.template.getControls().isEmpty();
        Observable<RowDetailData> rowListDataObservable;
        // Private deployments below 4.7.0 use the older row endpoint, which takes no template
        // controls or requestId; all others use newGetRowDetail with the template's controls, or
        // an empty list when there is no template.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.7.0")) {
            // When hasFilterColumn is set, curViewUserId is replaced by "" on both endpoints.
            rowListDataObservable = mWorkSheetViewData.getRowById(workSheetId, rowId, showType, getString(R.string.title), viewId, hasFilterColumn ? "" : curViewUserId, LanguageUtil.getAppLang());
        } else {
            String title = getString(R.string.title);
            rowListDataObservable = mWorkSheetViewData.newGetRowDetail(
                    workSheetId,
                    rowId,
                    showType,
                    viewId,
                    hasFilterColumn ? "" : curViewUserId,
                    false,
                    isTemplateEmpty,
                    workSheetDetail != null && workSheetDetail.template != null ? workSheetDetail.template.mControls : new ArrayList<WorksheetTemplateControl>(),
                            title,
                            LanguageUtil.getAppLang(),
                    requestId
            );
        }
        rowListDataObservable.compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<RowDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed row load only hides the loading dialog; nothing is rendered.
                        mView.hideLoadingDialog();
                    }

                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        // Outside a workflow, result codes other than 1 and 71 go to the error
                        // screen. Inside a workflow the row is processed whatever its code.
                        if (isFromWorkFlow == false) {
                            if (rowDetailData.resultCode != 1 && rowDetailData.resultCode != 71) {//获取行信息失败
                                mView.intoErrorActivity(rowDetailData.resultCode);
                                return;
                            }
                        }
                        // For each permission marked notRead, a control matches when its id equals
                        // the permission's controlId or its mDataSource contains that id. A
                        // matching control with mAttribute 1 stays in the list flagged needRemove;
                        // any other matching control is removed.
                        if (rowDetailData.controlPermissions != null && rowDetailData.controlPermissions.size() > 0) {
                            for (WorkSheetControlPermission workSheetControlPermission : rowDetailData.controlPermissions) {
                                if (workSheetControlPermission.notRead) {
                                    // Removal goes through the iterator because removing from the
                                    // list during a for-each loop throws
                                    // ConcurrentModificationException.
                                    Iterator<WorksheetTemplateControl> iterator = rowDetailData.receiveControls.iterator();
                                    while (iterator.hasNext()) {
                                        WorksheetTemplateControl item = iterator.next();
                                        // A null mControlId, or a null mDataSource when the id
                                        // does not match, throws here; the trace is printed, the
                                        // item is left as is and the scan goes on.
                                        try {
                                            if (item.mControlId.equals(workSheetControlPermission.controlId) || item.mDataSource.contains(workSheetControlPermission.controlId)) {
                                                if (item.mAttribute == 1) {
                                                    item.needRemove = true;
                                                } else {
                                                    iterator.remove();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        // Controls hidden by the view: those with mAttribute 1 are flagged
                        // needRemove, and every match has the first character of fieldPermission
                        // set to "0".
                        if (workSheetView != null && workSheetView.mHideControlIds != null && !workSheetView.mHideControlIds.isEmpty()) {
                            for (String controlId : workSheetView.mHideControlIds) {
                                for (WorksheetTemplateControl item : rowDetailData.receiveControls) {
                                    if (item.mControlId.equals(controlId)) {
                                        if (item.mAttribute == 1) {
                                            item.needRemove = true;
                                        }
                                        if (!TextUtils.isEmpty(item.fieldPermission)) {
                                            // Drops the first character and prefixes "0", so "111"
                                            // becomes "11" and then "011"; an empty or null
                                            // permission becomes "011".
                                            item.fieldPermission = item.fieldPermission.substring(1, item.fieldPermission.length());
                                            item.fieldPermission = "0" + item.fieldPermission;
                                        } else {
                                            item.fieldPermission = "011";
                                        }
                                    }
                                }
                            }
                        }
                        // Rendered with the caller's isRefershRelevance flag, after both filters
                        // have changed receiveControls in place.
                        mView.renderDetail(rowDetailData, isRefershRelevance);
                    }
                });
    }

    @Override
    public void getButtonInfo(String appId, String viewId, String workSheetId, String instanceId) {
        // Button errors are ignored; on success the full list goes to the view.
        mWorkSheetViewData.getWorkSheetBtns(appId, viewId, workSheetId, instanceId, LanguageUtil.getAppLang())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<ArrayList<WorkSheetRowBtn>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<WorkSheetRowBtn> workSheetRowBtns) {
                        mView.renderBtns(workSheetRowBtns);
                    }
                });
    }

    @Override
    public void getCommentNum(String sourceId, String instanceId, String workId) {
        // Empty instance and work ids are sent as null instead of empty strings.
        String taskId = !TextUtils.isEmpty(instanceId) ? instanceId : null;
        workId = !TextUtils.isEmpty(workId) ? workId : null;
        // Only the count from the returned DiscussionData is used. SimpleSubscriber handles
        // completion and errors.
        mDiscussionViewData.getDiscussionsFromWorkFlow(sourceId, 8, 1, 20, false, PackageUtil.getVersionName(mView.context()), taskId, workId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<DiscussionData>() {
                    @Override
                    public void onNext(DiscussionData discussion) {
                        mView.renderCommentCount(discussion.count);
                    }
                });
    }

    @Override
    public void getViewFieldPermission(String appId, String viewId, String workSheetId) {
        // The permission list is passed to the view unchanged.
        mWorkSheetViewData.getViewFieldPermission(appId, viewId, workSheetId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetControlPermission>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetControlPermission> workSheetControlPermissions) {
                        mView.renderWorksheetFiledPermission(workSheetControlPermissions);
                    }
                });
    }

    @Override
    public void getWorkFlowDetail(final String instanceId, String workId, final ArrayList<WorkflowFormProperties> formProperties) {
        // Uses commonWithDialog instead of common; errors are ignored and the chain stops.
        mWorkSheetViewData.getWorkFlowRowById(9, instanceId, workId, LanguageUtil.getAppLang())
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<RowDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        // Same notRead filter as in getRowById, but mDataSource is null-checked
                        // and there is no try/catch, so a null mControlId here ends in onError.
                        if (rowDetailData.controlPermissions != null && rowDetailData.controlPermissions.size() > 0) {
                            for (WorkSheetControlPermission workSheetControlPermission : rowDetailData.controlPermissions) {
                                if (workSheetControlPermission.notRead) {
                                    Iterator<WorksheetTemplateControl> iterator = rowDetailData.receiveControls.iterator();
                                    while (iterator.hasNext()) {
                                        WorksheetTemplateControl item = iterator.next();
                                        if (item.mControlId.equals(workSheetControlPermission.controlId) || (item.mDataSource != null && item.mDataSource.contains(workSheetControlPermission.controlId))) {
                                            if (item.mAttribute == 1) {
                                                item.needRemove = true;
                                            } else {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Hidden ids come from the row's own view, not a caller's view, and only
                        // controls with mAttribute 1 are flagged; fieldPermission is not changed
                        // on this path.
                        if (rowDetailData.mWorkSheetView != null
                                && rowDetailData.mWorkSheetView.mHideControlIds != null
                                && !rowDetailData.mWorkSheetView.mHideControlIds.isEmpty()) {
                            for (String controlId : rowDetailData.mWorkSheetView.mHideControlIds) {
                                for (WorksheetTemplateControl item : rowDetailData.receiveControls) {
                                    if (item.mControlId.equals(controlId)) {
                                        if (item.mAttribute == 1) {
                                            item.needRemove = true;
                                        }
                                    }
                                }
                            }
                        }
                        // Continues with the schema load for the row's worksheet: an empty appId,
                        // not an update, this row to render after the schema,
                        // createRelationWorkSheet true so the comment count loads on completion,
                        // and a null detail so the schema is always fetched.
                        getWorkSheetInfo(rowDetailData.worksheetId, "", false, rowDetailData, true, null, false);
                    }
                });
    }

    @Override
    public void addLog(String rowId, String content) {
        // Sends content as a log entry for the row, with a flag from the
        // private-deployment-below-4.3.0 check; commonNoShowError is used, and the result and any
        // error are ignored.
        mActionViewData.addLog(4, rowId, new ActionLogRequestParam(null, content, null),
                OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.3.0"))
                .compose(RxUtil.commonNoShowError(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onNext(Boolean response) {
                    }
                });
    }

    @Override
    public void checkRowIsViewData(String worksheetId, final String rowId, String viewId, int showType, String filers) {
        // Without filters there is nothing to check, so no request is made.
        if (TextUtils.isEmpty(filers)) {
            return;
        }
        mWorkSheetViewData.getRowByIdCheck(worksheetId, rowId, showType, getString(R.string.title), viewId, filers, true)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<RowDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RowDetailData data) {
                        // If the row is not in the view's data, an EventDeleteRow for it is posted
                        // on the event bus so other screens can drop it, and this screen closes.
                        if (!data.isViewData) {
                            MDEventBus.getBus().post(new EventDeleteRow(rowId));
                            L.d("不在试图下需要过滤");
                            mView.finishView();
                        }
                    }
                });
    }

    @Override
    public void handleNewTableTabShow(ArrayList<WorksheetTemplateControl> arrayList, int rowShowType) {
        // Delegates to mWorkSheetViewData with the list only; rowShowType is not passed on.
        mWorkSheetViewData.handleNewTableTabShow(arrayList);
    }

    @Override
    public void getCompanySubUser(String companyId) {
        // The try/catch covers only exceptions thrown while building and subscribing the chain;
        // stream errors reach the empty onError.
        try {
            mContactViewData.getSubordinate(companyId)
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<List<Contact>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<Contact> contacts) {
                            // The subordinate contacts go to the view as received.
                            mView.renderSubUsers(contacts);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCompanyById(String projectId) {
        try {
            // The company list is fetched with a flag from the private-deployment-below-5.5.0
            // check.
            boolean isSimpleVersion = OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0");
            Observable<List<Company>> listObservable = mCompanyViewData.getCompaniesFromNet(isSimpleVersion);
            Observable<Company.CompanyCard> cardObservable = mPassportViewData.getCompanyCard(projectId);
            // zip waits for both the company list and the card of the requested company before
            // combining them.
            Observable.zip(listObservable, cardObservable, new Func2<List<Company>, Company.CompanyCard, Company>() {
                @Override
                public Company call(List<Company> companies, Company.CompanyCard companyCard) {
                    // Picks the company whose id equals projectId and attaches the card to it. If
                    // several match, the last one is returned and each match gets the card; if
                    // none match, null is emitted.
                    Company company = null;
                    for (Company companyItem : companies) {
                        if (companyItem.companyId.equals(projectId)) {
                            companyItem.companyCard = companyCard;
                            company = companyItem;
                        }
                    }
                    return company;
                }
            })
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
                        public void onNext(Company company) {
                            // A null result from zip, when no company matched, is not passed to
                            // the view.
                            if (company != null)
                                mView.loadCurrentCompany(company);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building the chain are caught here; stream errors reach
            // the empty onError.
            e.printStackTrace();
        }
    }
}
