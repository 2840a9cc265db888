/*
 * Declares loading a report's detail and filter detail from the report object, and a worksheet
 * detail and share entity by plain id.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IWorkSheetReportDetailPresenter extends IPresenter {
    void loadReportDetail(WorkSheetReport report);

    void getFilterDetail(WorkSheetReport report);

    void getWorkSheetDetail(String id);

    void getShareEntity(String id);
}
