/*
 * Loads and pages a worksheet's draft rows, adds a single row locally and deletes drafts in bulk.
 * getWorkSheetRecordHistory keeps the current page in mPage: it resets the page on refresh and
 * advances it on load-more, rolling back when a load fails. The template is fetched separately by
 * getWorkSheetTemplate and is passed back in by the caller for converting rows. Deletion joins the
 * chosen row ids into one comma-separated request.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.ResultCountEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetDraftView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Drafts are rows of getType 21; they are paged twenty at a time.
 */
public class WorkSheetDraftPresenter<T extends IWorkSheetDraftView> extends BasePresenter<T> implements IWorkSheetDraftPresenter {

    /**
     * Also sets the "has more" threshold and the page count below.
     */
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    /**
     * One-based page of the last draft request. It is shared across calls, so overlapping
     * load-more calls each advance it.
     */
    private int mPage = 1;

    public WorkSheetDraftPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    /**
     * Fetches the worksheet detail, and with it the template the caller later passes to
     * getWorkSheetRecordHistory.
     */
    @Override
    public void getWorkSheetTemplate(String appId, String worksheetId) {
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderSheetInfo(workSheetDetail);
                    }
                });
    }

    @Override
    public void getWorkSheetRecordHistory(String worksheetId, String appId, final WorksheetTemplateEntity template, final boolean isLoadMore) {
        // A refresh goes back to page 1 and a load-more asks for the next page.
        mPage = isLoadMore ? mPage + 1 : 1;
        WorksheetViewData.RowQuery query = new WorksheetViewData.RowQuery(worksheetId);
        query.appId = appId;
        query.pageIndex = mPage;
        query.pageSize = PAGE_SIZE;
        query.getType = WorksheetViewData.GET_TYPE_DRAFT;
        query.titleDefaultName = getString(R.string.title);
        mWorksheetViewData.queryRows(query)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // The template is set even when it is null, unlike the calendar
                        // presenters, which keep the reply's own template in that case.
                        entity.mTemplates = template;
                        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                        // The view argument is null and the last flag is false for drafts.
                        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), false, null, null, false);
                        // Rounds the total up to whole pages: 45 rows gives (45 + 19) / 20 = 3, 40
                        // gives 2, and 0 gives 0.
                        int pages = (entity.mCount + PAGE_SIZE - 1) / PAGE_SIZE;
                        // More pages are assumed only when this page came back full. The last
                        // argument is true on refresh, so the view replaces its list instead of
                        // appending.
                        mView.loadData(list, pages, list.size() >= PAGE_SIZE, !isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isLoadMore) {
                            // Undoes the increment from the start of the call, so the next
                            // load-more asks for the same page again. A failed refresh leaves
                            // mPage at 1.
                            mPage--;
                        }
                    }
                });
    }

    /**
     * Makes no request; it converts one record already in hand and inserts it at index.
     */
    @Override
    public void addRecord(WorkSheetRecordHistoryEntity entity, WorkSheetView view, int index) {
        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), false, null, view, false);
        mView.renderAddSuccess(list, index);
    }

    @Override
    public void removeWorksheetRowComplete(String worksheetId, ArrayList<WorksheetRecordListEntity> rows, String appId) {
        // Rows A, B and C give "A,B,C". An empty list sends "".
        StringBuilder ids = new StringBuilder();
        for (WorksheetRecordListEntity row : rows) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(row.mRowId);
        }
        mWorksheetViewData.deleteDraftRows(worksheetId, appId, ids.toString())
                .compose(RxUtil.<ResultCountEntity>commonWithDialog(mView))
                .compose(this.<ResultCountEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ResultCountEntity>() {
                    @Override
                    public void onNext(ResultCountEntity resultCountEntity) {
                        // The returned counts are not inspected; any emission counts as success.
                        mView.removeWorksheetRowCompleteSuccess();
                    }
                });
    }
}
