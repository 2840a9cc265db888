/*
 * IBaseView contract that receives one page of worksheet reports, the page index and a has-more
 * flag.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IWorkSheetReportListView extends IBaseView {

    void renderReports(List<WorkSheetReport> reports, int pageIndex, boolean hasMore);
}
