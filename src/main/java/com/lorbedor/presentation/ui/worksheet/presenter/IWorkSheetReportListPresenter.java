package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The statistics (reports) of a worksheet.
 */
public interface IWorkSheetReportListPresenter extends IPresenter {

    void getReports(String worksheetId, int pageIndex);
}
