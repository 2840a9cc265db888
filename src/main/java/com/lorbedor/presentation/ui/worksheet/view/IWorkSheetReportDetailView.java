/*
 * IBaseView contract for one report: separate callbacks receive the report detail, a custom page
 * share entity and the worksheet template, so each can arrive on its own.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkSheetReportDetailView extends IBaseView {
    void renderReportDetail(WorkSheetReportDetail reportDetail);

    void renderShareEntity(CustomPageShareEntity shareEntity);

    void renderTemplate(WorksheetTemplateEntity templateEntity);
}
