/*
 * Lists a worksheet's deleted rows page by page and restores or permanently removes rows chosen
 * from them. Listing fills a RowQuery with the recycle get type and runs generateRecordTemplate on
 * the response before it goes to renderDeletedRows. Restore and remove both take one
 * comma-separated id string. After onNext they post one event per id on MDEventBus, and only then
 * do they call the view, so subscribers elsewhere learn about each row separately.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.ResultCountEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventRemoveRowCompletelySuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventRestoreRowSuccess;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecycleBinPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetRecycleBinView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * The recycle bin reads rows with getType 3; restored or removed rows are posted row by row.
 */
public class WorksheetRecycleBinPresenter<T extends IWorksheetRecycleBinView> extends BasePresenter<T> implements IWorksheetRecycleBinPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorksheetRecycleBinPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getDeletedRows(String worksheetId, String appId, String viewId, String keywords, final int pageIndex) {
        WorksheetViewData.RowQuery query = new WorksheetViewData.RowQuery(worksheetId);
        query.appId = appId;
        query.viewId = viewId;
        query.keyWords = keywords;
        query.pageIndex = pageIndex;
        // Unlike searchRows in the record list presenter, no page size is set here. The query
        // carries whatever pageSize RowQuery holds after construction.
        query.getType = WorksheetViewData.GET_TYPE_RECYCLE;
        query.titleDefaultName = getString(R.string.title);
        mWorksheetViewData.queryRows(query)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // This runs on the response entity before the entity reaches
                        // renderDeletedRows. Any return value is ignored. The null and zero
                        // arguments are passed as they stand.
                        mWorksheetViewData.generateRecordTemplate(entity, null, getString(R.string.unnamed), 0, null, null);
                        mView.renderDeletedRows(entity, pageIndex);
                    }
                });
    }

    @Override
    public void restoreRows(String worksheetId, String appId, String viewId, final String rowIds) {
        mWorksheetViewData.restoreWorksheetRows(worksheetId, appId, viewId, rowIds, false)
                .compose(RxUtil.<ResultCountEntity>commonWithDialog(mView))
                .compose(this.<ResultCountEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResultCountEntity>() {
                    @Override
                    public void onNext(ResultCountEntity result) {
                        // The events are built from the caller's own id string, not from the
                        // result. For example, "r1,r2" posts two EventRestoreRowSuccess events,
                        // and then restoreSuccess receives the whole string. The ResultCountEntity
                        // is not inspected, so any onNext counts as success.
                        for (String rowId : rowIds.split(",")) {
                            MDEventBus.getBus().post(new EventRestoreRowSuccess(rowId));
                        }
                        mView.restoreSuccess(rowIds);
                    }
                });
    }

    @Override
    public void removeRowsCompletely(String worksheetId, String appId, String viewId, final String rowIds) {
        mWorksheetViewData.removeWorksheetRowComplete(worksheetId, appId, viewId, rowIds)
                .compose(RxUtil.<ResultCountEntity>commonWithDialog(mView))
                .compose(this.<ResultCountEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResultCountEntity>() {
                    @Override
                    public void onNext(ResultCountEntity result) {
                        // This works the same way as restore but posts
                        // EventRemoveRowCompletelySuccess per id. All events go out before
                        // removeSuccess is called.
                        for (String rowId : rowIds.split(",")) {
                            MDEventBus.getBus().post(new EventRemoveRowCompletelySuccess(rowId));
                        }
                        mView.removeSuccess(rowIds);
                    }
                });
    }
}
