/*
 * Shows one worksheet report as a simple list page. buildPage titles it with the report's name and
 * empties the rows, initData asks the presenter for the report's detail, and renderReportDetail
 * replaces the title and rows with the result.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetReportDetailView;

import java.text.DecimalFormat;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * One report of a worksheet: its name and its number (a count or a sum of the records its filter
 * matches), with the compared number when the report has one.
 */
public class WorkSheetReportDetailFragment extends SimpleListPageFragment implements IWorkSheetReportDetailView {

    @Inject
    IWorkSheetReportDetailPresenter mPresenter;

    @Arg
    WorkSheetReport workSheetReport;
    @Arg
    String mWorkSheetId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void buildPage() {
        mTvPageTitle.setText(workSheetReport != null ? workSheetReport.name : "");
        clearRows();
    }

    @Override
    protected void initData() {
        // Without a report no request is sent, so the page keeps a blank title and no rows.
        if (workSheetReport != null) {
            mPresenter.loadReportDetail(workSheetReport);
        }
    }

    @Override
    public void renderReportDetail(WorkSheetReportDetail reportDetail) {
        // Rows are cleared first, so a null detail leaves the page empty rather than showing stale
        // rows.
        clearRows();
        if (reportDetail == null) {
            return;
        }
        // The pattern groups thousands and keeps at most two decimals; for example, 1234.567
        // becomes 1,234.57 and 1000 becomes 1,000 in an English locale.
        DecimalFormat format = new DecimalFormat("#,##0.##");
        mTvPageTitle.setText(reportDetail.name);
        addRow(format.format(reportDetail.number), reportDetail.yaxisName, false, null);
        // A contrast of exactly 0 is treated as no contrast and gets no row.
        if (reportDetail.contrastNumber != 0) {
            addRow(format.format(reportDetail.contrastNumber), getString(R.string.ws2_report_contrast), false, null);
        }
    }

    /**
     * Share and template results are ignored on this page.
     */
    @Override
    public void renderShareEntity(CustomPageShareEntity shareEntity) {
    }

    @Override
    public void renderTemplate(WorksheetTemplateEntity templateEntity) {
    }
}
