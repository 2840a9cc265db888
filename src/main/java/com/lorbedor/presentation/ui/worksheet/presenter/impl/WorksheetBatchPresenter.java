/*
 * Backs batch operations on worksheet rows: paging through rows, deleting a set of rows, and
 * updating a set with given control values. The page index comes from the caller and is passed
 * back to the view, so no page state is kept here. Delete and update both run with a dialog shown
 * and post bus events before calling the view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EvetUpdatePiliangValue;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetBatchPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetBatchView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Batch delete posts EventDeleteRow per row; batch update posts EvetUpdatePiliangValue.
 */
public class WorksheetBatchPresenter<T extends IWorksheetBatchView> extends BasePresenter<T> implements IWorksheetBatchPresenter {

    /**
     * Rows per request, and the threshold for the has-more flag.
     */
    private static final int PAGE_SIZE = 50;

    private final WorksheetViewData mWorksheetViewData;

    public WorksheetBatchPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getRows(String worksheetId, String appId, final WorkSheetView view, final WorksheetTemplateEntity template, String keywords, final int pageIndex) {
        // Only app, view, keywords and paging are set on the query; filter and sort are left as
        // the RowQuery constructor sets them.
        WorksheetViewData.RowQuery query = new WorksheetViewData.RowQuery(worksheetId);
        query.appId = appId;
        query.viewId = view != null ? view.viewId : null;
        query.keyWords = keywords;
        query.pageIndex = pageIndex;
        query.pageSize = PAGE_SIZE;
        query.titleDefaultName = getString(R.string.title);
        mWorksheetViewData.queryRows(query)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // The passed template is used only when the response has no template or no
                        // template controls, so a response template with controls takes
                        // precedence.
                        if (template != null && (entity.mTemplates == null || entity.mTemplates.mControls == null)) {
                            entity.mTemplates = template;
                        }
                        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), false, null, view, false);
                        // pageIndex is passed back as given; has-more is true only for a full page
                        // of 50.
                        mView.renderRows(list, entity.mCount, pageIndex, list.size() >= PAGE_SIZE);
                    }
                });
    }

    @Override
    public void deleteRows(String worksheetId, String appId, final String viewId, final String rowIds) {
        // The socket id from the socket manager is sent with the request. rowIds is one
        // comma-separated string.
        mWorksheetViewData.deleteWorksheetRows(worksheetId, rowIds, util().socketManager().getSocketId(), viewId, appId)
                .compose(RxUtil.<Integer>commonWithDialog(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        // One EventDeleteRow per id, split on commas: "a,b" gives two events, both
                        // with the same viewId. They are posted for any result, since the returned
                        // count is not checked first.
                        for (String rowId : rowIds.split(",")) {
                            MDEventBus.getBus().post(new EventDeleteRow(rowId, viewId));
                        }
                        // A null count is reported as 0 rows deleted.
                        mView.deleteRowsSuccess(count == null ? 0 : count);
                    }
                });
    }

    @Override
    public void updateRows(String worksheetId, String appId, String viewId, String rowIds, String receiveControls) {
        // receiveControls is sent in the argument position where
        // WorkSheetRowBatchOperationValuePresenter passes its JSON array of controls.
        mWorksheetViewData.updateWorksheetRows(worksheetId, appId, receiveControls, rowIds, viewId, null, null)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Only a true result posts the event and tells the view.
                        if (Boolean.TRUE.equals(success)) {
                            MDEventBus.getBus().post(new EvetUpdatePiliangValue());
                            mView.updateRowsSuccess();
                        }
                    }
                });
    }
}
