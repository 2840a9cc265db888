package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * All the reports of a worksheet, one page each, for paging through them.
 */
public interface IWorkSheetReportDetailViewPagerPresenter extends IPresenter {

    void getReports(String worksheetId);
}
