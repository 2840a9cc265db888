/*
 * Lets the user pick a print or export template for a worksheet row, then opens it. It loads the
 * template list, sometimes together with the row so that each template's filter conditions can be
 * checked against the row's control values. It then narrows the list by template type and allowed
 * ids and hands it to the view. Once a template is chosen, the presenter does one of three things:
 * builds a Word export URL locally, wraps that URL in a PDF viewer request, or asks the server for
 * a print URL, which it caches on the model. For code-print templates it first loads the row
 * details and share links, then hands the model to the view to print or to export as PDF. Every
 * network chain is bound to the view's destroy event and uses RxUtil for scheduling, loading
 * display and error display.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.actionlog.ActionLogRequestParam;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectRowPrintExportModelView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * T is bounded by the view interface, so mView exposes the render, into-preview, finish and export
 * callbacks used throughout.
 */
public class SelectRowPrintExportModelPresenter<T extends ISelectRowPrintExportModelView> extends BasePresenter<T>
        implements ISelectRowPrintExportModelPresenter {

    /**
     * Data sources are supplied once through the constructor and shared by every request this
     * presenter makes.
     */
    private final WorksheetViewData mWorkSheetViewData;
    private final ActionViewData mActionViewData;
    private final WorkflowViewData mWorkflowViewData;

    public SelectRowPrintExportModelPresenter(WorksheetViewData workSheetViewData, ActionViewData actionViewData, WorkflowViewData workflowViewData) {
        this.mWorkSheetViewData = workSheetViewData;
        this.mActionViewData = actionViewData;
        this.mWorkflowViewData = workflowViewData;
    }

    @Override
    public void getWorkFlowDetailInfo(String workflowId, String instanceId) {
        // The view-data call takes the instance id before the workflow id, the reverse of this
        // method's parameters. It also receives the localized unnamed string and the app language.
        // Errors are surfaced by RxUtil.error, which is why onError here is empty.
        mWorkflowViewData.getDetailInfo(instanceId, workflowId,
                getString(com.lorbedor.R.string.unnamed), LanguageUtil.getAppLang())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(RxUtil.error(mView))
                .subscribe(new Subscriber<NewWorkflowDetailInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NewWorkflowDetailInfoEntity newWorkflowDetailInfoEntity) {
                        // Each emitted workflow detail goes straight to the view.
                        mView.renderFlowDetail(newWorkflowDetailInfoEntity);
                    }
                });
    }

    @Override
    public void getModelList(String worksheetId, String viewId, String appId, String rowId, List<String> workFlowModeIds, boolean onlyPrintList, String templateId) {
        // In print-list-only mode only the template list is fetched, without the row, so template
        // filter conditions are never evaluated on this path.
        if (onlyPrintList) {
            mWorkSheetViewData
                    .getPrintList(worksheetId, viewId, null)
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<ArrayList<WorkSheetPrintModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ArrayList<WorkSheetPrintModel> models) {
                            // When the version check for "5.3.0" is true, only types 3 and 4
                            // survive: 0 and 5 are removed explicitly and every other non-3/4 type
                            // falls to the inner removal. workFlowModeIds is not consulted here.
                            // Example: types [0, 3, 5, 4, 2] become [3, 4].
                            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.3.0") && models != null) {
                                Iterator<WorkSheetPrintModel> iterator = models.iterator();
                                while (iterator.hasNext()) {
                                    WorkSheetPrintModel workSheetPrintModel = iterator.next();
                                    if (workSheetPrintModel.mType == 0 || workSheetPrintModel.mType == 5) {
                                        iterator.remove();
                                    } else {
                                        if (workSheetPrintModel.mType != 4
                                                && workSheetPrintModel.mType != 3) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            } else {
                                // Otherwise three checks run in order: type 0 is removed, then any
                                // model whose id is absent from a non-null workFlowModeIds, then
                                // anything not of type 3 or 4. A null id list means no id
                                // restriction, but an empty list removes everything. Example: ids
                                // ["a"] with a(type 4) and b(type 3) leaves only a.
                                if (models != null) {
                                    Iterator<WorkSheetPrintModel> iterator = models.iterator();
                                    while (iterator.hasNext()) {
                                        WorkSheetPrintModel workSheetPrintModel = iterator.next();
                                        if (workSheetPrintModel.mType == 0) {
                                            iterator.remove();
                                        } else {
                                            if (workFlowModeIds != null && !workFlowModeIds.contains(workSheetPrintModel.mId)) {
                                                iterator.remove();
                                            } else {
                                                if (workSheetPrintModel.mType != 4
                                                        && workSheetPrintModel.mType != 3) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A null list reaches the view unchanged, because both filtering
                            // branches skip null.
                            mView.renderModelList(models);
                        }
                    });
        } else {
            // zip emits only after both the row detail and the template list have arrived, pairing
            // them in one combiner call. An error from either source ends the whole chain.
            Observable.zip(mWorkSheetViewData.getRowById(worksheetId, rowId, 1, "", appId, null, LanguageUtil.getAppLang()),
                    mWorkSheetViewData.getPrintList(worksheetId, viewId, null), new Func2<RowDetailData, ArrayList<WorkSheetPrintModel>, ArrayList<WorkSheetPrintModel>>() {
                        @Override
                        public ArrayList<WorkSheetPrintModel> call(RowDetailData rowDetailData, ArrayList<WorkSheetPrintModel> workSheetPrintModels) {
                            // The row detail is handed to the view before any filtering, so the
                            // view has it even when no template survives.
                            mView.updateRowDetail(rowDetailData);
                            if (workSheetPrintModels != null) {
                                // A non-empty templateId keeps only the template with exactly that
                                // id, so templateId "t2" on [t1, t2, t3] leaves [t2]. A null or
                                // empty templateId skips this step.
                                if (!TextUtils.isEmpty(templateId)) {
                                    Iterator<WorkSheetPrintModel> iterator = workSheetPrintModels.iterator();
                                    while (iterator.hasNext()) {
                                        WorkSheetPrintModel workSheetPrintModel = iterator.next();

                                        if (!TextUtils.equals(templateId, workSheetPrintModel.mId)) {
                                            iterator.remove();
                                        }
                                    }
                                }

                                // Templates with no filter items always stay. Templates with
                                // filter items stay only if checkModelMatchFilter accepts the
                                // row's receiveControls.
                                Iterator<WorkSheetPrintModel> iterator = workSheetPrintModels.iterator();
                                while (iterator.hasNext()) {
                                    WorkSheetPrintModel workSheetPrintModel = iterator.next();
                                    if (workSheetPrintModel.mFilterItems != null && workSheetPrintModel.mFilterItems.size() > 0) {
                                        if (!checkModelMatchFilter(rowDetailData.receiveControls, workSheetPrintModel)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                            return workSheetPrintModels;
                        }
                    })
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<ArrayList<WorkSheetPrintModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ArrayList<WorkSheetPrintModel> models) {
                            // Unlike the print-list-only branch, this post-filter never removes
                            // types other than 0 and 5. In the low-version case it removes only 0
                            // and 5; otherwise it removes type 0 and ids outside a non-null
                            // workFlowModeIds. Example: types [1, 0, 5] in the low-version case
                            // become [1].
                            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.3.0") && models != null) {
                                Iterator<WorkSheetPrintModel> iterator = models.iterator();
                                while (iterator.hasNext()) {
                                    WorkSheetPrintModel workSheetPrintModel = iterator.next();
                                    if (workSheetPrintModel.mType == 0 || workSheetPrintModel.mType == 5) {
                                        iterator.remove();
                                    }
                                }
                            } else {
                                if (models != null) {
                                    Iterator<WorkSheetPrintModel> iterator = models.iterator();
                                    while (iterator.hasNext()) {
                                        WorkSheetPrintModel workSheetPrintModel = iterator.next();
                                        if (workSheetPrintModel.mType == 0) {
                                            iterator.remove();
                                        } else {
                                            if (workFlowModeIds != null && !workFlowModeIds.contains(workSheetPrintModel.mId)) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                            }
                            // The view gets the list after the row-based filtering and the type
                            // and id filtering have both run.
                            mView.renderModelList(models);
                        }
                    });
        }
    }


    /**
     * 校验workSheetPrintModel 的筛选条件是否满足
     *
     * @param receiveControls
     * @param workSheetPrintModel
     * @return
     */
    private boolean checkModelMatchFilter(ArrayList<WorksheetTemplateControl> receiveControls, WorkSheetPrintModel workSheetPrintModel) {
        // The combined condition is true whenever mFilterItems is non-null and non-empty, whatever
        // the first item's mIsGroup. A null or empty list skips to the final return and the
        // template is kept.
        if (workSheetPrintModel.mFilterItems != null && ((workSheetPrintModel.mFilterItems.size() > 0 && !workSheetPrintModel.mFilterItems.get(0).mIsGroup)
                || (workSheetPrintModel.mFilterItems.size() > 0 && workSheetPrintModel.mFilterItems.get(0).mIsGroup))) {

            // The first item's mIsGroup decides the mode for the whole list: flat conditions are
            // evaluated in one pass, while groups are evaluated one by one and then combined.
            if (workSheetPrintModel.mFilterItems.size() > 0 && !workSheetPrintModel.mFilterItems.get(0).mIsGroup) {
                // isMatch returns null when none of the conditions refer to a control present in
                // the row. In that case control reaches the final return true, so the template
                // stays visible.
                Boolean b = isMatch(workSheetPrintModel.mFilterItems, receiveControls, workSheetPrintModel);
                if(b != null) {
                    return b;
                }
            } else if (workSheetPrintModel.mFilterItems.size() > 0 && workSheetPrintModel.mFilterItems.get(0).mIsGroup) {
                // Group results and their connectors are collected in two parallel lists, one
                // entry per evaluable group, for getFormulateBoolean to combine.
                ArrayList<Boolean> boolList = new ArrayList<Boolean>();
                ArrayList<String> logicList = new ArrayList<String>();
                for (WorkSheetFilterItem filterItem : workSheetPrintModel.mFilterItems) {
                    if (filterItem.mGroupFilters != null && filterItem.mGroupFilters.size() > 0) {
                        Boolean b = isMatch(filterItem.mGroupFilters, receiveControls, workSheetPrintModel);
                        // A group with nothing evaluable is skipped together with its connector,
                        // which keeps boolList and logicList the same length.
                        if(b == null) {
                            continue;
                        }
                        boolList.add(b);
                        // spliceType 1 maps to AND; every other value, including 0, is treated as
                        // OR.
                        if (filterItem.spliceType == 1) {
                            logicList.add("&&");
                        } else {
                            logicList.add("||");
                        }
                    }
                }

                // The template name with a suffix is passed as a label, or an empty string if the
                // model is null.
                return WorkSheetControlUtils.getFormulateBoolean(boolList, logicList, workSheetPrintModel != null ? workSheetPrintModel.mName + " 分组计算" : "");
            }
        }
        // Reached when there are no filter items, or when flat filters produce null.
        return true;
    }

    /**
     * 获取 所有的筛选结果表达式是否true
     *
     * @return
     */
    private Boolean isMatch(ArrayList<WorkSheetFilterItem> worksheetFilter,
                         ArrayList<WorksheetTemplateControl> templateControls,
                         WorkSheetPrintModel workSheetPrintModel) {
        // Each filter item is matched against the row control with the same control id. Index i of
        // boolList holds item i's result and index i of logicList holds the connector from that
        // item's spliceType.
        ArrayList<Boolean> boolList = new ArrayList<Boolean>();
        ArrayList<String> logicList = new ArrayList<String>();
        for (WorkSheetFilterItem filterItem : worksheetFilter) {

            WorkSheetFilterItem preWorkSheetFilterItem = null;
            WorkSheetFilterItem nextWorkSheetFilterItem = null;

            int index = worksheetFilter.indexOf(filterItem);
            if (index > 1) {
                int preIndex = index - 1;
                try {
                    preWorkSheetFilterItem = worksheetFilter.get(preIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (index < worksheetFilter.size() - 1) {
                    int nxtIndex = index + 1;
                    nextWorkSheetFilterItem = worksheetFilter.get(nxtIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // As in group mode, spliceType 1 becomes "&&" and any other value becomes "||".
            int spliceType = filterItem.spliceType;

            // A filter item whose control is not among the row's controls is skipped, adding
            // neither a result nor a connector.
            WorksheetTemplateControl templateControl = WorkSheetControlUtils.getControlById(templateControls, filterItem.controlId);
            if(templateControl == null) {
                continue;
            }

            // A null or empty control value is normalized to "" on the shared control object
            // itself, so the text and number matchers always receive a non-null string.
            if(templateControl != null && TextUtils.isEmpty(templateControl.value)) {
                templateControl.value = "";
            }
            if(templateControl != null) {
                String controlValue = templateControl.value;

                // The control's own type decides which matcher runs. Rule types 6, 7 and 8 share
                // the relevance-row matcher.
                int ruleType = templateControl.getFilterRuleTypeByType();
                boolean isMatch = false;
                // A rule type outside 1 to 8 leaves isMatch false, and that false is still added
                // to the result list.
                switch (ruleType) {
                    case 1:
                        isMatch = WorkSheetControlUtils.checkTextTypeFilterMatch(filterItem, controlValue, false);
                        break;
                    case 2:
                        isMatch = WorkSheetControlUtils.checkNumberTypeFilterMatch(filterItem, controlValue);
                        break;
                    case 3:
                        isMatch = WorkSheetControlUtils.checkOptionTypeFilterMatch(filterItem, templateControl, false, null, null);
                        break;
                    case 4:
                        isMatch = WorkSheetControlUtils.checkCheckBoxBooleanTypeFilterMatch(filterItem, templateControl);
                        break;
                    case 5:
                        isMatch = WorkSheetControlUtils.newCheckDateTypeFilterMatch(filterItem, templateControl, null);
                        break;
                    case 6:
                    case 7:
                    case 8:
                        isMatch = WorkSheetControlUtils.checkRelevanceRowTypeFilterMatch(filterItem, templateControl, false);
                        break;
                }

                // Example: item A with spliceType 1 matching and item B with spliceType 0 not
                // matching give boolList [true, false] and logicList ["&&", "||"]. How the
                // connectors are applied is decided inside getFormulateBoolean.
                boolList.add(isMatch);
                if (spliceType == 1) {
                    logicList.add("&&");
                } else {
                    logicList.add("||");
                }

            }
        }

        // 筛选条件异常，就不控制显示
        if(boolList.isEmpty()) {
            // null rather than false lets callers treat the case where nothing could be evaluated
            // as no restriction.
            return null;
        }

        return WorkSheetControlUtils.getFormulateBoolean(boolList, logicList, workSheetPrintModel != null ? workSheetPrintModel.mName : "");
    }


    @Override
    public void getPrintWordPath(String id, String appId, String worksheetId, String rowId, String projectId, String viewId) {
        // The Word preview URL is built locally with no network call. viewId plays no part in it.
        StringBuilder builder = getWordPreviewUrl(id, appId, worksheetId, rowId, projectId);

        mView.intoWordPreview(builder.toString(), id);
    }

    /**
     * The base URL comes from NetConstant.API with one trailing slash removed and then a trailing
     * "/api" removed. Example: "X/api/" becomes "X/api", then "X", then gets "/" appended before
     * the export path.
     */
    private StringBuilder getWordPreviewUrl(String id, String appId, String worksheetId, String rowId, String projectId) {
        StringBuilder builder = new StringBuilder();
        String API = NetConstant.API;
        if(API.endsWith("/")) {
            API = API.substring(0, API.length() - 1);
        }
        if(API.endsWith("/api")) {
            API = API.substring(0, API.lastIndexOf("/api"));
        }
        builder.append(API);

        // A slash is added only when the trimmed base lacks one, so the export path always follows
        // exactly one separator unless the base originally ended in two slashes.
        if(!API.endsWith("/")) {
            builder.append("/");
        }
        // Query values are appended as given, without URL-encoding. The current millisecond
        // timestamp makes every generated URL distinct.
        builder.append("excelapi/ExportWord/ExportWord?")
                .append("id=" + id)
                .append("&worksheetId=" + worksheetId)
                .append("&rowId=" + rowId)
                .append("&appId=" + appId)
                .append("&projectId=" + projectId)
                .append("&accountId=" + getCurUserAccountId())
                .append("&timestamp=" + new Date().getTime());
        return builder;
    }

    @Override
    public void getPrintPdfPath(String id, String appId, String worksheetId, String rowId, String projectId, String viewId) {
        // The locally built Word URL is percent-encoded twice and appended after the fixed,
        // already-encoded source prefix, so the whole Word URL travels as part of one query value.
        // The result goes to the view as a PDF preview.
        StringBuilder url = new StringBuilder();
        url.append("https://docview.example/wv/WordViewer/request.pdf?WOPIsrc=")
                .append("https%3A%2F%2Fdocview%2Eexample%2Foh%2Fwopi%2Ffiles%2F%40%2FwFileId%3FwFileId%3D")
                .append(encodeURIComponent(encodeURIComponent(getWordPreviewUrl(id, appId, worksheetId, rowId, projectId).toString())))
                .append("&access_token=1&access_token_ttl=0&z=YOUR_DOCVIEW_Z_TOKEN&type=printpdf");
        mView.intoPdfPreview(url.toString(), id);
    }

    /**
     * URL 编码
     * @param uri
     * @return
     */
    private String encodeURIComponent(String uri) {
        // URLEncoder applies form encoding, so spaces become "+" rather than "%20". UTF-8 is
        // always supported, so the catch only logs, and the input comes back unchanged.
        try {
            uri = URLEncoder.encode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return uri;
    }

    @Override
    public void getPrintWordPdfPathByNet(WorkSheetPrintModel model, String appId, String worksheetId, String viewId, String rowId, int type, String projectId, boolean need_finish) {
        // A null model does nothing. Type 0 opens a PDF preview, 1 a Word preview and 2 an Excel
        // preview. A PDF or Word URL already cached on the model is reused without a request;
        // Excel never checks a cache and always fetches.
        if (model != null) {
            if (type == 0 && !TextUtils.isEmpty(model.mPrintPdfUrl)) {
                mView.intoPdfPreview(model.mPrintPdfUrl, model.mId);
                if (need_finish) {
                    mView.finishView();
                }
            } else if (type == 1 && !TextUtils.isEmpty(model.mPrintWordUrl)) {
                mView.intoWordPreview(model.mPrintWordUrl, model.mId);
                if (need_finish) {
                    mView.finishView();
                }
            } else {
                // The server-provided URL is written back onto the model in onNext. A later call
                // with the same model and type 0 or 1 then takes the cached branch.
                mWorkSheetViewData.getWorkSheetPrintUrl(model.mId, appId, worksheetId, viewId, rowId, type, projectId)
                        .compose(RxUtil.commonWithDialogDelay(mView))
                        .compose(bindToDestroyEvent())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                // onNext runs before onCompleted, so when need_finish is set the
                                // preview has already been opened before the view finishes.
                                if (need_finish) {
                                    mView.finishView();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the view is also finished when requested, so a
                                // finishing screen does not stay open waiting.
                                if (need_finish) {
                                    mView.finishView();
                                }
                            }

                            @Override
                            public void onNext(String url) {
                                // A type other than 0, 1 or 2 receives the URL but nothing happens
                                // with it.
                                if (type == 0) {
                                    model.mPrintPdfUrl = url;
                                    mView.intoPdfPreview(url, model.mId);
                                } else if (type == 1) {
                                    model.mPrintWordUrl = url;
                                    mView.intoWordPreview(url, model.mId);
                                } else if (type == 2) {
                                    model.mPrintExcelUrl = url;
                                    mView.intoExcelPreview(url, model.mId);
                                }
                            }
                        });
            }

        }
    }

    @Override
    public void addLog(String appId, String rowId, String worksheetId) {
        // Records action type 6 for the worksheet and row, passing a version check against "4.3.0"
        // as a flag. commonNoShowError keeps failures from being shown, and the result is ignored.
        mActionViewData
                .addLog(6, appId, new ActionLogRequestParam(worksheetId, rowId, null), OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "4.3.0"))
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
    public void getCodePrintAndIntoPrint(WorkSheetPrintModel model, String appId, String workSheetId, String rowId, String viewId, boolean needFinish) {
        // zip pairs the row detail with the code-print model and runs the combiner once both have
        // arrived. A failure in either ends the chain without calling intoPrint.
        Observable.zip(
                mWorkSheetViewData.getRowById(workSheetId, rowId, 1, "", appId, null, LanguageUtil.getAppLang()),
                mWorkSheetViewData.getCodePrint(model),
                new Func2<RowDetailData, WorkSheetPrintModel, WorkSheetPrintModel>() {
                    @Override
                    public WorkSheetPrintModel call(RowDetailData rowDetailData, WorkSheetPrintModel workSheetPrintModel) {
                        // Any existing rowDetails are replaced by a new one-element list holding
                        // the fetched row.
                        workSheetPrintModel.rowDetails = new ArrayList<>();
                        workSheetPrintModel.rowDetails.add(rowDetailData);
                        return workSheetPrintModel;
                    }
                })
                .flatMap(new Func1<WorkSheetPrintModel, Observable<WorkSheetPrintModel>>() {
                    @Override
                    public Observable<WorkSheetPrintModel> call(WorkSheetPrintModel printModel) {
                        // Only when config has sourceType 1 and sourceUrlType 2 is a share URL
                        // fetched. Its type argument is 1 for an empty rowId and 2 otherwise. All
                        // other models pass straight through unchanged.
                        if (printModel != null && printModel.config != null
                                && printModel.config.getSourceType() == 1 && printModel.config.getSourceUrlType() == 2) {
                            return mWorkSheetViewData.getWorksheetShareUrl(workSheetId, rowId, TextUtils.isEmpty(rowId) ? 1 : 2, appId, viewId)
                                    .map(new Func1<String, WorkSheetPrintModel>() {
                                        @Override
                                        public WorkSheetPrintModel call(String shareUrl) {
                                            // The share URL is stored on the row detail with the
                                            // matching rowId. If none matches, the link is dropped
                                            // but the model is still emitted.
                                            RowDetailData rowDetailData = WorkSheetControlUtils.getRowDetailById(printModel.rowDetails, rowId);
                                            if (rowDetailData != null) {
                                                rowDetailData.publicShareUrl = shareUrl;
                                            }
                                            return printModel;
                                        }
                                    });
                        }
                        return Observable.just(printModel);
                    }
                })
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetPrintModel>() {
                    @Override
                    public void onCompleted() {
                        // As with the print URL request, the view is finished after either
                        // completion or error when needFinish is set.
                        if (needFinish) {
                            mView.finishView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (needFinish) {
                            mView.finishView();
                        }
                    }

                    @Override
                    public void onNext(WorkSheetPrintModel model) {
                        // This model is the emitted one, which now carries the row details. It
                        // shadows the method parameter.
                        mView.intoPrint(model);
                    }
                });
    }

    @Override
    public void getBatchCodePrintAndIntoPrint(WorkSheetPrintModel model, String appId, String workSheetId, Object obj, String viewId, ArrayList<WorksheetRecordListEntity> batchEntities) {
        // Loads the code-print model, then gathers share links and row details for every batch
        // entity with exportPdf false, so the view prints rather than exports.
        mWorkSheetViewData.getCodePrint(model)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetPrintModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkSheetPrintModel workSheetPrintModel) {
                        getShareUrls(workSheetPrintModel, appId, workSheetId, viewId, batchEntities, false);
                    }
                });
    }

    @Override
    public void getBatchCodePrintAndExportPdf(WorkSheetPrintModel model, String appId, String workSheetId, Object obj, String viewId, ArrayList<WorksheetRecordListEntity> batchEntities) {
        // Same flow as batch printing, but with exportPdf true, so the view receives exportQRPdf
        // instead of intoPrint.
        mWorkSheetViewData.getCodePrint(model)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetPrintModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkSheetPrintModel workSheetPrintModel) {
                        getShareUrls(workSheetPrintModel, appId, workSheetId, viewId, batchEntities, true);
                    }
                });

    }

    /**
     * 批量获取 行记录 分享的短链接
     *
     * @param workSheetPrintModel
     * @param appId
     * @param workSheetId
     * @param viewId
     * @param batchEntities
     * @param exportPdf           打印二维码后 是否导出 PDF
     */
    private void getShareUrls(WorkSheetPrintModel workSheetPrintModel, String appId, String workSheetId, String viewId, ArrayList<WorksheetRecordListEntity> batchEntities, boolean exportPdf) {
        // Short links for all rows are fetched in one request keyed by row id. Entities missing
        // from the returned map keep whatever publicShareUrl they already had. batchEntities
        // itself is mutated.
        Observable<WorkSheetPrintModel> observable;
        if (workSheetPrintModel != null && workSheetPrintModel.config != null
                && workSheetPrintModel.config.getSourceType() == 1 && workSheetPrintModel.config.getSourceUrlType() == 2) {
            StringBuilder rowIds = new StringBuilder();
            // batchEntities must be non-null. Rows r1, r2 and r3 give "r1,r2,r3", and an empty
            // list gives "".
            for (int i = 0; i < batchEntities.size(); i++) {
                if (i > 0) {
                    rowIds.append(",");
                }
                rowIds.append(batchEntities.get(i).getRowId());
            }
            observable = mWorkSheetViewData.getRowsShortUrl(workSheetId, rowIds.toString(),  2, appId, viewId)
                    .map(new Func1<Map<String, String>, WorkSheetPrintModel>() {
                        @Override
                        public WorkSheetPrintModel call(Map<String, String> rowMap) {
                            for (WorksheetRecordListEntity entity : batchEntities) {
                                if (rowMap.containsKey(entity.getRowId())) {
                                    entity.publicShareUrl = rowMap.get(entity.getRowId());
                                }
                            }
                            return workSheetPrintModel;
                        }
                    });
        } else {
            observable = Observable.just(workSheetPrintModel);
        }
        // Each row is then fetched separately. flatMap merges these requests concurrently, so
        // toList collects row details in completion order, not necessarily batch order. A single
        // failing row fails the whole list.
        observable
                .flatMap(new Func1<WorkSheetPrintModel, Observable<List<RowDetailData>>>() {
                    @Override
                    public Observable<List<RowDetailData>> call(WorkSheetPrintModel printModel) {
                        return Observable.from(batchEntities)
                                .flatMap(new Func1<WorksheetRecordListEntity, Observable<RowDetailData>>() {
                                    @Override
                                    public Observable<RowDetailData> call(WorksheetRecordListEntity recordListEntity) {
                                        return mWorkSheetViewData.getRowById(workSheetId, recordListEntity.getRowId(), 1, "", appId, null, LanguageUtil.getAppLang())
                                                .doOnNext(new Action1<RowDetailData>() {
                                                    @Override
                                                    public void call(RowDetailData rowDetailData) {
                                                        // The short link travels from the batch entity to
                                                        // its freshly loaded row detail. It stays null when
                                                        // no link was fetched for that row.
                                                        rowDetailData.publicShareUrl = recordListEntity.publicShareUrl;
                                                    }
                                                });
                                    }
                                })
                                .toList();
                    }
                })
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<RowDetailData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<RowDetailData> rowDetails) {
                        // rowDetails is replaced with the collected rows. exportPdf then selects
                        // QR PDF export or direct printing.
                        workSheetPrintModel.rowDetails = new ArrayList<>();
                        workSheetPrintModel.rowDetails.addAll(rowDetails);
                        if (exportPdf) {
                            mView.exportQRPdf(workSheetPrintModel);
                        } else {
                            mView.intoPrint(workSheetPrintModel);
                        }
                    }
                });
    }
}
