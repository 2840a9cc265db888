/*
 * Loads worksheet rows for a full-table screen, fifty at a time, and tracks the page number
 * itself. getRows either restarts at page 1 or advances its own counter for a load-more. It builds
 * a RowQuery with the view, filter, sort and keyword settings and converts the result into list
 * rows before rendering. The counter is stepped back when a load-more fails, so the next attempt
 * asks for the same page again.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetTableFullPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetTableFullView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class WorkSheetTableFullPresenter<T extends IWorkSheetTableFullView> extends BasePresenter<T> implements IWorkSheetTableFullPresenter {

    /**
     * Rows per request, and the fullness threshold for the has-more flag.
     */
    private static final int PAGE_SIZE = 50;

    private final WorksheetViewData mWorksheetViewData;
    /**
     * Page last requested, starting at 1; set before each request and stepped back after a failed
     * load-more.
     */
    private int mPage = 1;

    public WorkSheetTableFullPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getRows(String worksheetId, String appId, final WorkSheetView view, final WorksheetTemplateEntity template, String filterControls,
                        String sortControls, String keywords, final boolean isLoadMore) {
        // A load-more after page 2 asks for page 3; a fresh load always goes back to page 1.
        mPage = isLoadMore ? mPage + 1 : 1;
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(worksheetId);
        q.appId = appId;
        q.viewId = view != null ? view.viewId : null;
        q.filterControls = filterControls;
        q.sortControls = sortControls;
        q.keyWords = keywords;
        q.pageIndex = mPage;
        q.pageSize = PAGE_SIZE;
        q.titleDefaultName = getString(R.string.title);
        mWorksheetViewData.queryRows(q)
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // A passed template always replaces the response's template, unlike
                        // WorksheetBatchPresenter, which uses it only as a fallback.
                        if (template != null) {
                            entity.mTemplates = template;
                        }
                        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                        mWorksheetViewData.generatedEntity(list, entity, 1, getString(R.string.unnamed), false, null, view, false);
                        // The last argument is true for a fresh load. has-more is true only when a
                        // full 50 rows came back.
                        mView.renderRows(list, entity.mCount, list.size() >= PAGE_SIZE, !isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default error handling runs first. Then a failed load-more steps the
                        // page back, e.g. a failed request for page 3 leaves mPage at 2. A failed
                        // fresh load leaves it at 1.
                        super.onError(e);
                        if (isLoadMore) {
                            mPage--;
                        }
                    }
                });
    }
}
