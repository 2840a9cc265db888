/*
 * Manages rows linked to a record through a relation control: listing them a page at a time,
 * linking more and unlinking one. getRelationRows needs the related worksheet's template. When it
 * is not given, the method loads it from the control's data source and calls itself again with it,
 * so the row query runs only after that load. Linking and unlinking both use
 * updateRowRelationRows, told apart by a boolean, with a dialog shown. Only a successful unlink
 * posts a bus event.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowListFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * A removed link is posted as EventDeleteRelevanceRow so the record's field follows.
 */
public class WorkSheetRowListFragmentPresenter<T extends IWorkSheetRowListFragmentView> extends BasePresenter<T> implements IWorkSheetRowListFragmentPresenter {

    /**
     * Page size for relation rows, also the fullness threshold for the has-more flag.
     */
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;

    public WorkSheetRowListFragmentPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
    }

    @Override
    public void getRelationRows(final String worksheetId, final String rowId, final WorksheetTemplateControl control, WorksheetTemplateEntity template,
                                final int pageIndex, final boolean isFromDraft) {
        // the rows are built from the related worksheet's template: read it first when not given
        if (template == null && control.mDataSource != null) {
            // Reached only when template is null and the control has a data source. With a null
            // data source this is skipped and the row query below runs with a null template.
            mWorksheetViewData.getAppWorkSheetDetailInfo(control.mDataSource, true, null, true, null, mView.context())
                    .compose(RxUtil.<com.lorbedor.data.model.net.worksheet.WorkSheetDetail>common(mView))
                    .compose(this.<com.lorbedor.data.model.net.worksheet.WorkSheetDetail>bindToDestroyEvent())
                    .subscribe(new SimpleSubscriber<com.lorbedor.data.model.net.worksheet.WorkSheetDetail>() {
                        @Override
                        public void onNext(com.lorbedor.data.model.net.worksheet.WorkSheetDetail detail) {
                            // A detail without a template ends the flow with no view callback. The
                            // second call always has a non-null template, so it never re-enters
                            // this branch and cannot recurse again.
                            if (detail.template != null) {
                                getRelationRows(worksheetId, rowId, control, detail.template, pageIndex, isFromDraft);
                            }
                        }
                    });
            // Returning keeps the row query from running before the template is known; the
            // recursive call in onNext issues it instead.
            return;
        }
        // isFromDraft picks the draft or normal read type. pageIndex and PAGE_SIZE pass through,
        // and the other literal flags and nulls are the same on every call.
        mWorksheetViewData.getRowRelationRows(worksheetId, rowId, control.mControlId, pageIndex, PAGE_SIZE, true, control, template, null, true,
                isFromDraft ? WorksheetViewData.GET_TYPE_DRAFT : WorksheetViewData.GET_TYPE_NORMAL, null, false)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // A null record list becomes an empty one so the view always gets a list.
                        // mCount is passed to the view separately from the page's rows.
                        ArrayList<WorksheetRecordListEntity> list = entity.mRecordListEntities != null ? entity.mRecordListEntities
                                : new ArrayList<WorksheetRecordListEntity>();
                        // has-more is true only for a full page: 20 rows gives true, 7 gives
                        // false.
                        mView.renderRelationRows(list, entity.mCount, pageIndex, list.size() >= PAGE_SIZE);
                    }
                });
    }

    @Override
    public void addRelationRows(String worksheetId, String rowId, WorksheetTemplateControl control, String relationRowIds) {
        // The boolean is false here and true in removeRelationRow; apart from the ids, that is the
        // only difference between the two requests. relationRowIds is passed as one string.
        mWorksheetViewData.updateRowRelationRows(worksheetId, rowId, control.mControlId, false, control.mDataSource, relationRowIds)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Unlike removal, a successful add posts no bus event; only the view is
                        // told.
                        if (Boolean.TRUE.equals(success)) {
                            mView.relationRowsAdded();
                        }
                    }
                });
    }

    @Override
    public void removeRelationRow(String worksheetId, final String rowId, final WorksheetTemplateControl control, final String relationRowId,
                                  final int position) {
        // Same request as addRelationRows with the flag set to true and a single related row id.
        mWorksheetViewData.updateRowRelationRows(worksheetId, rowId, control.mControlId, true, control.mDataSource, relationRowId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            // The event is posted before the view callback. It carries the
                            // control, the record id, the removed id and the list position, and
                            // its last argument is always true from here.
                            MDEventBus.getBus().post(new EventDeleteRelevanceRow(control, rowId, relationRowId, position, true));
                            mView.removeRelationRowSuccess(relationRowId, position);
                        }
                    }
                });
    }
}
