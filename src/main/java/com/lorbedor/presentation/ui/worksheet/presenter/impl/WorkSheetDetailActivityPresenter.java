/*
 * Pages through more rows for the record detail screen and keeps only their ids. getMoreDataIds
 * builds a RowQuery for a normal or given fetch type, and getStageMoreData goes through the stage
 * query. Both pass their Observable to render. render parses each raw row string as JSON and sends
 * the "rowid" values, in reply order, to renderMoreRowIds.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetDetailActivityView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Reads one more page (twenty rows) and hands on only the row ids, in order.
 */
public class WorkSheetDetailActivityPresenter<T extends IWorkSheetDetailActivityView> extends BasePresenter<T> implements IWorkSheetDetailActivityPresenter {

    /**
     * Page size used by both queries in this class.
     */
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetDetailActivityPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * The caller owns pageIndex; this presenter keeps no paging state.
     */
    @Override
    public void getMoreDataIds(int pageIndex, int getType, String worksheetId, String appId, String viewId, WorkSheetView view) {
        WorksheetViewData.RowQuery query = new WorksheetViewData.RowQuery(worksheetId);
        query.pageIndex = pageIndex;
        query.pageSize = PAGE_SIZE;
        // A getType of 0 means "not given" and becomes GET_TYPE_NORMAL; any other value passes
        // through, so 21 stays 21.
        query.getType = getType == 0 ? WorksheetViewData.GET_TYPE_NORMAL : getType;
        query.appId = appId;
        query.viewId = viewId;
        // No total count is requested, since only ids are needed.
        query.notGetTotal = true;
        query.titleDefaultName = getString(R.string.title);
        // Sort controls are set only when the view has a sort control id. sortType 1 passes false
        // to sortJson and every other value passes true.
        if (view != null && view.sortCid != null) {
            query.sortControls = WorksheetViewData.sortJson(view.sortCid, view.sortType != 1);
        }
        render(mWorksheetViewData.queryRows(query));
    }

    /**
     * Loads one page of a stage (board) view's rows through getWorkSheetStageRecordHistory, using
     * pageIndex and PAGE_SIZE, and sends the ids on through render.
     */
    @Override
    public void getStageMoreData(String worksheetId, String keywords, int searchType, int status, String sortControls, String filterControls,
                                 boolean hasFilter, boolean isAsc, int getType, String appId, String viewId, WorksheetTemplateControl groupControl,
                                 WorkSheetView view, String moduleId, String groupDataSource, String kanbanKey, int pageIndex) {
        // viewId is passed at two argument positions, and status, filterControls, kanbanKey and
        // moduleId are forwarded as given.
        render(mWorksheetViewData.getWorkSheetStageRecordHistory(worksheetId, keywords, searchType, null, null, getString(R.string.title), status,
                pageIndex, PAGE_SIZE, hasFilter, getType, getString(R.string.unnamed), appId, viewId, null, view, filterControls, kanbanKey, moduleId,
                null, viewId));
    }

    /**
     * Shared by both loaders. It extracts row ids instead of building full list entries.
     */
    private void render(rx.Observable<WorkSheetRecordHistoryEntity> obs) {
        obs.compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // A null mDatas renders an empty id list instead of skipping the callback.
                        ArrayList<String> rowIds = new ArrayList<>();
                        if (entity.mDatas != null) {
                            for (String row : entity.mDatas) {
                                // Each row is parsed on its own, so one bad row does not abort the
                                // rest. For ["{\"rowid\":\"a\"}", "x", "{}"] the result is ["a"]:
                                // "x" fails to parse and "{}" has no rowid. The result can
                                // therefore be shorter than a page.
                                try {
                                    JsonObject json = JsonParser.parseString(row).getAsJsonObject();
                                    if (json.has("rowid")) {
                                        rowIds.add(json.get("rowid").getAsString());
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        // Called on every emission, including when no ids were found.
                        mView.renderMoreRowIds(rowIds);
                    }
                });
    }
}
