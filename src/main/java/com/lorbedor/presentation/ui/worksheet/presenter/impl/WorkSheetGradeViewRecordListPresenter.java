/*
 * Loads a hierarchy view level by level: root rows are paged and child rows are fetched for one
 * parent at a time. Both go through load, which calls getGradeWorkSheetRecordHistoryByKanban with
 * level and parent arguments worked out from the parent. build then merges the template and
 * converts the reply with generatedGradeViewEntity, passing the parent and the view's control.
 * Only root loading keeps page state.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetGradeViewRecordListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Hierarchy rows (getType 10): the view's group control links a row to its parent.
 */
public class WorkSheetGradeViewRecordListPresenter<T extends IWorkSheetGradeViewRecordListView> extends BasePresenter<T> implements IWorkSheetGradeViewRecordListPresenter {

    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;
    /**
     * One-based page of the root list. Child requests do not use it.
     */
    private int mPage = 1;

    public WorkSheetGradeViewRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
    }

    /**
     * A null parent means the root level: it passes level 1, no parent row id and true. A parent
     * at level 0 asks for level 2 with its row id and false.
     */
    private rx.Observable<WorkSheetRecordHistoryEntity> load(String worksheetId, String appId, WorkSheetView view, String keywords, String filterControls,
                                                             int page, WorksheetRecordListEntity parent) {
        return mWorksheetViewData.getGradeWorkSheetRecordHistoryByKanban(worksheetId, keywords, 1, null, filterControls, getString(R.string.title), 1,
                page, PAGE_SIZE, false, WorksheetViewData.GET_TYPE_GRADE, getString(R.string.unnamed), appId, view != null ? view.viewId : null, null,
                view, parent == null ? 1 : parent.level + 2, null, null, parent != null ? parent.mRowId : null, parent == null, null)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent());
    }

    @Override
    public void getRootRows(String worksheetId, String appId, final WorkSheetView view, final WorksheetTemplateEntity template, String keywords,
                            String filterControls, final boolean isLoadMore) {
        // A refresh resets to page 1 and a load-more advances, as in the drafts list.
        mPage = isLoadMore ? mPage + 1 : 1;
        load(worksheetId, appId, view, keywords, filterControls, mPage, null)
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        ArrayList<WorksheetRecordListEntity> list = build(entity, template, view, null);
                        // Passes the total row count, not a page count, with "more" set when the
                        // page is full and refresh set when this is not a load-more.
                        mView.loadData(list, entity.mCount, list.size() >= PAGE_SIZE, !isLoadMore, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isLoadMore) {
                            // Rolls back the advance so that a retried load-more asks for the same
                            // page.
                            mPage--;
                        }
                    }
                });
    }

    /**
     * Only page 1 of a parent's children is requested, and there is no keyword or filter.
     */
    @Override
    public void getChildRows(String worksheetId, String appId, final WorkSheetView view, final WorksheetTemplateEntity template,
                             final WorksheetRecordListEntity parent) {
        load(worksheetId, appId, view, null, null, 1, parent)
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // The parent is passed back so the view knows where to insert the
                        // children.
                        mView.renderChildRows(parent, build(entity, template, view, parent));
                    }
                });
    }

    /**
     * A null template keeps the reply's own one. The parent is handed to the converter so the
     * entries can link back to it.
     */
    private ArrayList<WorksheetRecordListEntity> build(WorkSheetRecordHistoryEntity entity, WorksheetTemplateEntity template, WorkSheetView view,
                                                       WorksheetRecordListEntity parent) {
        if (template != null) {
            entity.mTemplates = template;
        }
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        // A null view gives null for the view control as well.
        mWorksheetViewData.generatedGradeViewEntity(list, entity, 1, getString(R.string.unnamed), false, null, view, null, parent, false, null,
                view != null ? view.viewControl : null);
        return list;
    }
}
