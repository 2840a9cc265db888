/*
 * Fetches the report list of a worksheet and hands it to the view as one list for the report
 * pager. The request passes -1 and Integer.MAX_VALUE as its paging arguments. Results go through
 * RxUtil.common(mView) and the presenter's destroy-event binding. A missing response or a missing
 * report list reaches the view as an empty list.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportListData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailViewPagerPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetReportDetailViewPagerView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class WorkSheetReportDetailViewPagerPresenter<T extends IWorkSheetReportDetailViewPagerView> extends BasePresenter<T> implements IWorkSheetReportDetailViewPagerPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetReportDetailViewPagerPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getReports(String worksheetId) {
        // The last argument is the largest int value.
        mWorksheetViewData.getWorkSheetReportList(worksheetId, false, -1, Integer.MAX_VALUE)
                .compose(RxUtil.<WorkSheetReportListData>common(mView))
                .compose(this.<WorkSheetReportListData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetReportListData>() {
                    // Called with the report list data; errors are left to SimpleSubscriber.
                    @Override
                    public void onNext(WorkSheetReportListData data) {
                        // Null data or a null mReports both become a new empty ArrayList, so
                        // renderReports never receives null.
                        mView.renderReports(data != null && data.mReports != null ? data.mReports : new ArrayList<WorkSheetReport>());
                    }
                });
    }
}
