/*
 * Runs a paged keyword search over a worksheet's rows and passes the view a built list, the total
 * count and a has-more flag. searchRows first fills a RowQuery and sends it through
 * WorksheetViewData. It then optionally attaches the caller's template to the returned entity.
 * Next, generatedEntity builds list entries from the response. Only after that is renderRows
 * called.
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
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetRecordListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Searches a view's rows whose values contain the keywords and builds their list entities.
 */
public class WorksheetRecordListPresenter<T extends IWorksheetRecordListView> extends BasePresenter<T> implements IWorksheetRecordListPresenter {

    /**
     * This is the page size sent with every query. It is also the threshold used to judge whether
     * another page exists.
     */
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;

    public WorksheetRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
    }

    @Override
    public void searchRows(String worksheetId, String appId, final WorkSheetView view, final WorksheetTemplateEntity template, String keywords, final int pageIndex) {
        WorksheetViewData.RowQuery query = new WorksheetViewData.RowQuery(worksheetId);
        query.appId = appId;
        // A null view sends no view id. The same view object, null or not, is later passed to
        // generatedEntity.
        query.viewId = view != null ? view.viewId : null;
        query.keyWords = keywords;
        query.pageIndex = pageIndex;
        query.pageSize = PAGE_SIZE;
        // The default title name comes from the string resources. The recycle bin query sets it
        // the same way.
        query.titleDefaultName = getString(R.string.title);
        mWorksheetViewData.queryRows(query)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // The template is attached before generatedEntity runs, and only when one
                        // is given. A null template leaves entity.mTemplates as the response had
                        // it.
                        if (template != null) {
                            entity.mTemplates = template;
                        }
                        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), false, null, view, false);
                        // hasMore is judged from whatever generatedEntity added to list. Twenty
                        // entries report another page and 13 report none. A last page with exactly
                        // 20 rows still reports more, so the next request returns an empty page.
                        mView.renderRows(list, entity.mCount, pageIndex, list.size() >= PAGE_SIZE);
                    }
                });
    }
}
