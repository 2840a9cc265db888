/*
 * Loads one page of a worksheet's reports and passes them to the view with a flag for whether
 * another page may follow. getReports picks one of three WorksheetViewData list calls by two
 * OemTypeEnumBiz checks. It runs the chosen call through RxUtil.common and the destroy binding,
 * then renders the result in onNext. The page index is passed to renderReports unchanged.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportListData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetReportListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Reports of a worksheet, twenty a page, from the report endpoint of the server kind.
 */
public class WorkSheetReportListPresenter<T extends IWorkSheetReportListView> extends BasePresenter<T> implements IWorkSheetReportListPresenter {

    /**
     * Used both as the page size sent with the request and as the threshold for the has-more flag:
     * a full page of 20 counts as possibly having more.
     */
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetReportListPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getReports(String worksheetId, final int pageIndex) {
        // isGYJM is tested first, so if both checks held, the SGHL call would be used. When
        // neither holds, the plain list call runs. All three get the same worksheet id, false
        // flag, page index and size.
        Observable<WorkSheetReportListData> obs = OemTypeEnumBiz.isGYJM()
                ? mWorksheetViewData.getWorkSheetReportListSGHL(worksheetId, false, pageIndex, PAGE_SIZE)
                : OemTypeEnumBiz.isLcp()
                ? mWorksheetViewData.getWorkSheetReportListLCP(worksheetId, false, pageIndex, PAGE_SIZE)
                : mWorksheetViewData.getWorkSheetReportList(worksheetId, false, pageIndex, PAGE_SIZE);
        obs.compose(RxUtil.<WorkSheetReportListData>common(mView))
                .compose(this.<WorkSheetReportListData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetReportListData>() {
                    @Override
                    public void onNext(WorkSheetReportListData data) {
                        // A null response or a null report list becomes an empty list, so
                        // renderReports always gets a list. An empty page gives a has-more of
                        // false, since 0 < 20.
                        List<WorkSheetReport> reports = data != null && data.mReports != null ? data.mReports : new ArrayList<WorkSheetReport>();
                        // has-more is inferred from page fullness. Exactly 20 reports gives true
                        // even when those were the last ones, so the next page can come back
                        // empty.
                        mView.renderReports(reports, pageIndex, reports.size() >= PAGE_SIZE);
                    }
                });
    }
}
