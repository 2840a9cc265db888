/*
 * Runs the screen for picking rows to link through a relevance control. The load-more base calls
 * onFetchListData once per page. It fetches candidate records, converts them to view models, hides
 * rows that must not be offered, restores earlier selections and pins rows whose search-control
 * value exactly matches the key. initNeedId, the setters and getWorkSheetDetail fill the shared
 * state that the fetch reads; the cached worksheet detail supplies the template used for record
 * conversion and search-control lookup. The class also checks a single linked row, resolves share
 * ids and parses inner row URLs into ids for the view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.L;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.GetRowsRequestParams;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.domain.viewdata.worksheet.vm.WorksheetRecordListEntityVM;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectRelevanceRowView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * page and pageSize come from BaseLoadMorePresenter, and search() resets page to 1 before asking
 * the view to refresh.
 */
public class SelectRelevanceRowPresenter<T extends ISelectRelevanceRowView> extends BaseLoadMorePresenter<T, WorksheetRecordListEntityVM> implements ISelectRelevanceRowPresenter {

    /**
     * Stays null until getWorkSheetDetail delivers a detail; its template is read when fetching
     * pages and when adding a record.
     */
    private WorkSheetDetail mWorksheetDetail;
    private String mWorkSheetId;
    private String mAppId;
    private String mViewId;
    //拓展ID
    private String mRelevanceWorkSheetId;
    /**
     * When non-empty, deleted relevance row ids are excluded from the request, and in a
     * self-relation this row itself is hidden from the candidates.
     */
    private String mRowId;
    private String mControlId;
    private WorksheetTemplateControl mRelevancedControl;
    /**
     * Row ids from setSelectedDataList; fetched records with a matching id are flagged isHide.
     */
    private ArrayList<String> mSelectedList;
    private boolean mIsSearchMode;
    private boolean mIsScanSearch;
    private String mSearchKey;
    /**
     * Only the first non-empty page is handed to setOrginDatalist; later pages and refreshes skip
     * it.
     */
    private boolean isFirstLoad = true;
    /**
     * Running count of pinned exact matches, kept across pages and reset on page 1. For example,
     * two matches on page 1 get 1 and 2, and a match on page 2 gets 3.
     */
    int topIndex = 0;

    private final WorksheetViewData mWorkSheetViewData;
    private APKViewData mApkViewData;

    public SelectRelevanceRowPresenter(WorksheetViewData workSheetViewData, APKViewData apkViewData) {
        mWorkSheetViewData = workSheetViewData;
        mApkViewData = apkViewData;
    }

    @Override
    public void setIsScanSearch(boolean isScanSearch) {
        this.mIsScanSearch = isScanSearch;
    }

    @Override
    public Observable<List<WorksheetRecordListEntityVM>> onFetchListData() {
        if (page == 1) {
            topIndex = 0;
        }
        // A fast filter with navShow "2" builds its rows locally from navFilterValue and sends no
        // request. That value is a JSON array of strings, each a JSON member object whose name
        // becomes the title and whose contactId becomes the row id; two member strings yield two
        // rows. The list is pushed to the view and also returned.
        if (((ISelectRelevanceRowView) (mView)).getFastFilterItem() != null && "2".equals(((ISelectRelevanceRowView) (mView)).getFastFilterItem().getNavShow())) {
            final ArrayList<WorksheetRecordListEntity> rowList = new ArrayList<>();
            String navFilterVal = ((ISelectRelevanceRowView) (mView)).getFastFilterItem().getNavFilterValue();
            Gson gson = new Gson();
            ArrayList<String> members = gson.fromJson(navFilterVal, new TypeToken<List<String>>() {
            }.getType());
            if (members != null && members.size() > 0) {
                for (String item : members) {
                    WorkSheetFilterMember member = gson.fromJson(item, WorkSheetFilterMember.class);
                    WorksheetRecordListEntity o = new WorksheetRecordListEntity();
                    o.mTitle = member.name;
                    o.setRowId(member.contactId);
                    rowList.add(o);
                }
            }
            List<WorksheetRecordListEntityVM> vmList = VMUtil.toVMList(rowList, WorksheetRecordListEntityVM.class);
            // The local member list is complete, so no further page is requested.
            setHasMorePage(false);
            ((ISelectRelevanceRowView) (mView)).setList(vmList, page);
            return Observable.just(vmList);
        }
        final String keywordFilter;
        // The key is used only in search mode and only when non-empty, and it is trimmed.
        // Otherwise an empty keyword is sent.
        if (mIsSearchMode && !TextUtils.isEmpty(mSearchKey)) {
            keywordFilter = mSearchKey.trim();
        } else {
            keywordFilter = "";
        }
        String keyword = keywordFilter;
        String _system_keywords_filter = "";
        //带扫码控件的搜索处理
        WorksheetTemplateControl control = null;
        // With a fast filter, a search control found in the cached template replaces the plain
        // keyword with a control filter string, so the server matches on that control only.
        if (((ISelectRelevanceRowView) (mView)).getFastFilterItem() != null) {
            if (((ISelectRelevanceRowView) (mView)).getFastFilterItem().hasRelevanceSearchFiled() && mWorksheetDetail != null && mWorksheetDetail.template != null) {
                control = WorkSheetControlUtils.getControlById(mWorksheetDetail.template.mControls, ((ISelectRelevanceRowView) (mView)).getFastFilterItem().mAdvanceSetting.searchcontrol);
            }
            if (control != null) {
                _system_keywords_filter = WorkSheetControlUtils.getFastFilterSearchControlFilterString(control, mSearchKey, ((ISelectRelevanceRowView) (mView)).getFastFilterItem());
                keyword = "";
            }
        } else {
            // Without a fast filter, the search control is looked up only for search filter type
            // 1. Here it is used only for pinning matches, not to build the filter string.
            if (mRelevancedControl != null && mRelevancedControl.hasRelevanceSearchFiled() && mRelevancedControl.getSearchRelevanceFilterType() == 1) {
                if (mWorksheetDetail != null && mWorksheetDetail.template != null) {
                    control = WorkSheetControlUtils.getControlById(mWorksheetDetail.template.mControls, mRelevancedControl.mWorkSheetRowAdvanceSetting.searchcontrol);
                }
            }
            // A scan search builds its filter from the relevance control. The plain keyword is
            // cleared only when the scanned text maps to a system field.
            if (mIsScanSearch) {
                _system_keywords_filter = WorkSheetControlUtils.getScanTextControlFilterString(mRelevancedControl, mSearchKey);
                if (WorkSheetControlUtils.isScanTextControlFilterSystemFiled(mRelevancedControl, mSearchKey)) {
                    keyword = "";
                }
            }
        }
        GetRowsRequestParams getRowsRequestParams = new GetRowsRequestParams();
        // For an existing row whose relevance control is shown neither as a table nor as a tab
        // table, the ids in mDeleteRelevanceRowIds are sent as a JSON array to exclude them. This
        // assumes mRelevancedControl is set whenever mRowId is.
        if (!TextUtils.isEmpty(mRowId)) {
            if (!mRelevancedControl.isRelevanceTableShow() && !mRelevancedControl.isRelevanceTabTableShow()) {
                List<String> lislt = new ArrayList<>();
                lislt.addAll(mRelevancedControl.mDeleteRelevanceRowIds);
                getRowsRequestParams._system_excluderowids = new Gson().toJson(lislt);
            }
        }
        // A final copy so the anonymous mapping function can read the control chosen above.
        final WorksheetTemplateControl targetControl = control;
        // The relevance worksheet id is sent for a scan search, or when neither a fast filter nor
        // a filter string is in play. For example, with no scan, no fast filter and an empty
        // filter string, mRelevanceWorkSheetId is passed; with a fast filter and no scan, "" is
        // passed. Row and control ids are blanked when the relevance control is hidden.
        return mWorkSheetViewData.getWorkSheetRecordHistoryNoGenerate(mWorkSheetId, keyword, 1, ((ISelectRelevanceRowView) (mView)).getSortJsonString(),
                ((ISelectRelevanceRowView) (mView)).getFilterControlItemsJson(), null, 1, page, pageSize, false, 7, null, false,
                !mIsScanSearch && (((ISelectRelevanceRowView) (mView)).getFastFilterItem() != null || !TextUtils.isEmpty(_system_keywords_filter)) ? "" : mRelevanceWorkSheetId,
                (isHideControl()) ? "" : mRowId,
                (isHideControl()) ? "" : mControlId,
                mAppId, mViewId, _system_keywords_filter, ((ISelectRelevanceRowView) (mView)).getRelevanceSearchJson(), getRowsRequestParams)
                .map(new Func1<WorkSheetRecordHistoryEntity, List<WorksheetRecordListEntityVM>>() {
                    // A resultCode of 7 tells the view there is no permission and yields an empty
                    // list. Otherwise, the cached template replaces the one in the response before
                    // the rows are converted.
                    @Override
                    public List<WorksheetRecordListEntityVM> call(final WorkSheetRecordHistoryEntity data) {
                        //没有权限返回
                        if (data.resultCode == 7) {
                            ((ISelectRelevanceRowView) (mView)).showNoPermission();
                            return new ArrayList<>();
                        }
                        if (mWorksheetDetail != null) {
                            data.mTemplates = mWorksheetDetail.template;
                        }
                        if (data.mTemplates != null) {
                            ((ISelectRelevanceRowView) (mView)).setRelationControls(data.mTemplates.mControls);
                        }
                        // Records are generated only when the response holds data. An empty
                        // response makes the view refresh its empty state and returns an empty
                        // list.
                        if (data.mDatas != null && data.mDatas.length != 0) {
                            // Fills data.mRecordListEntities using the cached template, numbering
                            // from 1.
                            generateRecordTemplate(data, mWorksheetDetail.template, 1, null, null, mRelevancedControl);
                            ((ISelectRelevanceRowView) (mView)).setDatas(data.mDatas, page);
                            if (mSelectedList != null && mSelectedList.size() > 0) {
                                for (WorksheetRecordListEntity lst : data.mRecordListEntities) {
                                    for (String str : mSelectedList) {
                                        if (lst.mRowId.equals(str)) {
                                            lst.isHide = true;
                                        }
                                    }
                                }
                            }
                            // In a self-relation, the row being edited is hidden so it cannot be
                            // linked to itself.
                            if (mWorkSheetId.equals(mRelevanceWorkSheetId) && !TextUtils.isEmpty(mRowId)) {
                                for (WorksheetRecordListEntity lst : data.mRecordListEntities) {
                                    if (lst.mRowId.equals(mRowId)) {
                                        lst.isHide = true;
                                    }
                                }
                            }
                            List<WorksheetRecordListEntityVM> vmlist = VMUtil.toVMList(data.mRecordListEntities, WorksheetRecordListEntityVM.class);
                            if (isFirstLoad) {
                                ((ISelectRelevanceRowView) (mView)).setOrginDatalist(vmlist);
                                isFirstLoad = false;
                            }
                            // Selection is restored by comparing row ids with the view's selected
                            // entities, so rows chosen on earlier pages stay checked after paging
                            // or a new search.
                            if (!vmlist.isEmpty() && !((ISelectRelevanceRowView) (mView)).getSelectedList().isEmpty()) {
                                for (WorksheetRecordListEntityVM vm : vmlist) {
                                    for (WorksheetRecordListEntity entity : ((ISelectRelevanceRowView) (mView)).getSelectedList()) {
                                        if (vm.getData().mRowId.equals(entity.mRowId)) {
                                            vm.setSelected(true);
                                        }
                                    }
                                }
                            }
                            ((ISelectRelevanceRowView) (mView)).setList(vmlist, page);
                            // Pinning works on the same entities just passed to setList. Each
                            // row's sourceValue is parsed as a JSON object and its value under the
                            // target control id is compared to mSearchKey. A missing or non-string
                            // value throws, and that exception is caught per row, so the row is
                            // simply not pinned.
                            if (targetControl != null) {
                                for (WorksheetRecordListEntityVM item : vmlist) {
                                    WorksheetRecordListEntity wsitem = item.getData();
                                    JsonObject jsonObject = new JsonParser().parse(wsitem.sourceValue).getAsJsonObject();
                                    try {
                                        String key = jsonObject.get(targetControl.mControlId).getAsString();
                                        if (mSearchKey.equals(key)) {
                                            topIndex++;
                                            wsitem.needTop = true;
                                            wsitem.topIndex = topIndex;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            return vmlist;
                        } else {
                            mView.refreshEmptyShow();
                            return new ArrayList<>();
                        }
                    }
                });
    }

    /**
     * True only when the relevance control exists and its mEnumDefault equals 1.
     */
    private boolean isSingleRelevance() {
        if (mRelevancedControl != null) {
            if (mRelevancedControl.mEnumDefault == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True only when a relevance control is set and flagged isHideControl. In that case the fetch
     * sends empty row and control ids.
     */
    private boolean isHideControl() {
        if (mRelevancedControl != null && mRelevancedControl.isHideControl) {
            return true;
        }
        return false;
    }

    /**
     * Sets the template on the response, then builds a new list through
     * generatedMoreRelevanceRowEntity, passing the "unnamed" string resource, the start index and
     * the relevance control. The result replaces data.mRecordListEntities.
     */
    private void generateRecordTemplate(WorkSheetRecordHistoryEntity data, WorksheetTemplateEntity templateEntity, int startBy, ArrayList<WorkSheetControlPermission> controlPermissions, WorkSheetView workSheetView,
                                        WorksheetTemplateControl relevancedControl) {
        data.mTemplates = templateEntity;
        ArrayList<WorksheetRecordListEntity> recordList = new ArrayList<>();
        mWorkSheetViewData.generatedMoreRelevanceRowEntity(recordList, data, startBy, getString(R.string.unnamed), false, controlPermissions, relevancedControl, false);
        data.mRecordListEntities = recordList;
    }

    @Override
    public void setWorkSheetId(String worksheetId) {
        mWorkSheetId = worksheetId;
    }

    @Override
    public void initNeedId(String worksheetId, String relevanceWorkSheetId, String rowId, String controlId, String appId, String viewId, WorksheetTemplateControl relevancedControl) {
        mWorkSheetId = worksheetId;
        mRelevanceWorkSheetId = relevanceWorkSheetId;
        mRowId = rowId;
        mControlId = controlId;
        mAppId = appId;
        mViewId = viewId;
        mRelevancedControl = relevancedControl;
    }

    @Override
    public void getShareInfoByShareId(String shareId) {
        mWorkSheetViewData.getShareInfoByShareId(shareId).compose(RxUtil.commonWithDialog(mView)).compose(bindToDestroyEvent()).subscribe(new Subscriber<WorkSheetShareIds>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.d("");
            }

            @Override
            public void onNext(WorkSheetShareIds workSheetShareIds) {
                if (workSheetShareIds != null) {
                    mView.renderShareInfo(workSheetShareIds);
                }
            }
        });
    }

    @Override
    public void getRelevanceRowByIdCheck(String worksheetId, String rowId, int getType, String appId, String viewId) {
        mWorkSheetViewData.getRowByIdCheck(worksheetId, rowId, getType, getString(R.string.title), appId, viewId, true).compose(RxUtil.commonWithDialog(mView)).compose(bindToDestroyEvent()).subscribe(new Subscriber<RowDetailData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.d("");
            }

            @Override
            public void onNext(RowDetailData rowDetailData) {
                // When a view id is given, a row outside that view is rejected with a message and
                // nothing is added.
                if (TextUtils.isEmpty(viewId) || rowDetailData.isViewData) {
                } else {
                    //拓展拿不到数据
                    mView.showMsg(R.string.relevance_row_not_in_view);
                    return;
                }
                // For each control the user cannot read, every control whose id matches it or
                // whose data source mentions it is removed. Controls with attribute 1 are kept but
                // flagged needRemove. The iterator allows removal while the list is being walked.
                if (rowDetailData.controlPermissions != null && rowDetailData.controlPermissions.size() > 0) {
                    for (WorkSheetControlPermission wp : rowDetailData.controlPermissions) {
                        if (wp.notRead) {
                            Iterator<WorksheetTemplateControl> iterator = rowDetailData.receiveControls.iterator();
                            while (iterator.hasNext()) {
                                WorksheetTemplateControl control = iterator.next();
                                if (control.mControlId.equals(wp.controlId) || control.mDataSource.contains(wp.controlId)) {
                                    if (control.mAttribute != 1) {
                                        iterator.remove();
                                    } else {
                                        control.needRemove = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // View-hidden ids only flag attribute-1 controls; no control is removed here.
                if (rowDetailData.mWorkSheetView != null && rowDetailData.mWorkSheetView.mHideControlIds != null && !rowDetailData.mWorkSheetView.mHideControlIds.isEmpty()) {
                    for (String controlId : rowDetailData.mWorkSheetView.mHideControlIds) {
                        for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                            if (control.mControlId.equals(controlId) && control.mAttribute == 1) {
                                control.needRemove = true;
                            }
                        }
                    }
                }
                // Converts the checked row and passes it to the view together with its remaining
                // controls.
                WorkSheetRelevanceRowData data = mWorkSheetViewData.changeToWorkSheetRelevanceRowData(rowDetailData);
                mView.addRelevanceRowData(data, rowDetailData.receiveControls);
            }
        });
    }

    @Override
    public void setIsSearchMode(boolean isSearchMode) {
        mIsSearchMode = isSearchMode;
    }

    @Override
    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }

    @Override
    public void search() {
        // Going back to page 1 makes the refresh reset topIndex and reload from the start.
        page = 1;
        mView.refresh();
    }

    @Override
    public void setSelectedDataList(ArrayList<String> list) {
        mSelectedList = list;
    }

    @Override
    public void addRecord(WorkSheetRecordHistoryEntity rowDetailData, boolean needAddNew, int resultCode, boolean isNewContinue) {
        // With no cached detail, the template stays null. Otherwise a new template is built from
        // clone() copies of each control plus the id, name, source and version fields, so
        // generation works on copies rather than on the cached control objects.
        WorksheetTemplateEntity template = mWorksheetDetail != null ? mWorksheetDetail.template : null;
        if (mWorksheetDetail != null && mWorksheetDetail.template != null) {
            template = new WorksheetTemplateEntity();
            template.mControls = new ArrayList<>();
            if (mWorksheetDetail.template.mControls != null && !mWorksheetDetail.template.mControls.isEmpty()) {
                for (WorksheetTemplateControl control : mWorksheetDetail.template.mControls) {
                    template.mControls.add(control.clone());
                }
            }
            template.mTemplateId = mWorksheetDetail.template.mTemplateId;
            template.mTemplateName = mWorksheetDetail.template.mTemplateName;
            template.mSourceId = mWorksheetDetail.template.mSourceId;
            template.mVersion = mWorksheetDetail.template.mVersion;
        }
        generateRecordTemplate(rowDetailData, template, 1, null, null, mRelevancedControl);
        // The record list is generated before the view renders the add result, so the view
        // receives ready entities.
        mView.renderAddSuccess(rowDetailData, needAddNew, resultCode, isNewContinue);
    }

    @Override
    public void getWorkSheetDetailInfo(String appId, String workSheetId) {
        // With an app id, the app detail is loaded first and the worksheet detail is requested
        // only from onNext. If the app request fails, the error is swallowed and the worksheet
        // detail is not loaded. Without an app id, the worksheet detail is requested directly.
        if (!TextUtils.isEmpty(appId)) {
            mApkViewData.getAppDetail(appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang())
                    .compose(RxUtil.applyAsySchedulers())
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<AppDetailData>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(AppDetailData result) {
                            mView.renderAppDetail(result);
                            getWorkSheetDetail(workSheetId);
                        }
                    });
        } else {
            getWorkSheetDetail(workSheetId);
        }
    }

    /**
     * Caches a non-null detail for later fetches and record generation, then renders it. A null
     * result leaves the cache unchanged.
     */
    private void getWorkSheetDetail(String workSheetId) {
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId,
                true,
                null,
                true,
                LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail item) {
                        if (item != null) {
                            mWorksheetDetail = item;
                            mView.renderWorkSheetDetail(item);
                        }
                    }
                });
    }

    @Override
    public void getRowByInnerUrl(String url) {
        // path segments: [0] work_sheet_row, [1] appId, [3] rowId, [4] worksheetId
        try {
            String[] params = StringUtil.getParams(Uri.parse(url));
            // Only "work_sheet_row" links are handled, and only when there are more than four
            // segments and segment 4 is non-empty. Segment 2 is skipped. For example, segments
            // [work_sheet_row, A, x, R, W] give appId A, rowId R and worksheetId W. Parse errors
            // are printed, not rethrown.
            if (params != null && params[0].equals("work_sheet_row")) {
                String appId = "";
                String rowId = "";
                String worksheetId = "";
                try {
                    if (params.length > 4) {
                        if (!TextUtils.isEmpty(params[4])) {
                            appId = params[1];
                            rowId = params[3];
                            worksheetId = params[4];
                            WorkSheetShareIds ids = new WorkSheetShareIds();
                            ids.appId = appId;
                            ids.worksheetId = worksheetId;
                            ids.rowId = rowId;
                            mView.renderShareInfo(ids);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
