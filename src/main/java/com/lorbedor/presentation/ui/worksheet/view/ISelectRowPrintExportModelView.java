/*
 * Declares how a print-and-export picker lists print models and takes updated row and workflow
 * detail. For a chosen model it opens printing, a QR PDF export, or a Word, Excel or PDF preview.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface ISelectRowPrintExportModelView extends IBaseView {
    void renderModelList(ArrayList<WorkSheetPrintModel> modelList);

    void updateRowDetail(RowDetailData rowDetailData);

    void renderFlowDetail(NewWorkflowDetailInfoEntity newWorkflowDetailInfoEntity);

    void intoPrint(WorkSheetPrintModel workSheetPrintModel);

    void exportQRPdf(WorkSheetPrintModel workSheetPrintModel);

    /**
     * The three preview calls share one shape: a path to the file to show and a title.
     */
    void intoWordPreview(String reviewPath, String title);

    void intoExcelPreview(String reviewPath, String title);

    void intoPdfPreview(String reviewPath, String title);
}
