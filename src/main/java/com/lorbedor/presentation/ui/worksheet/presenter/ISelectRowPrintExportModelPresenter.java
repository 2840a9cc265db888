/*
 * Declares print and export operations for worksheet rows: loading print templates, requesting
 * print codes, and getting PDF or Word output paths for single or batch rows. Every method returns
 * void. The batch calls take the checked row entities and a filter passed as a plain Object.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;
import java.util.List;

public interface ISelectRowPrintExportModelPresenter extends IPresenter {
    /**
     * batchCodes, isBatch and batchType carry the batch case, alongside the single rowId.
     */
    void getModelList(String worksheetId, String rowId, String appId, String ViewId,
                      List<String> batchCodes, boolean isBatch, String batchType);

    void getWorkFlowDetailInfo(String worksheetId, String recordId);

    /**
     * Watch the argument order: originalData comes before worksheetId here, but after it in both
     * batch methods below.
     */
    void getCodePrintAndIntoPrint(WorkSheetPrintModel printModel, String originalData, String worksheetId,
                                  String appId, String viewId, boolean isPrint);

    /**
     * Shares its first four parameters and its last one with the export variant below; only the
     * fifth differs, batchType here and fileName there.
     */
    void getBatchCodePrintAndIntoPrint(WorkSheetPrintModel printModel, String worksheetId, String originalData,
                                       Object sheetViewFilter, String batchType, ArrayList<WorksheetRecordListEntity> checkedRowDatas);

    void getBatchCodePrintAndExportPdf(WorkSheetPrintModel printModel, String worksheetId, String originalData,
                                       Object sheetViewFilter, String fileName, ArrayList<WorksheetRecordListEntity> checkedRowDatas);

    /**
     * Has the same parameter list as getPrintWordPath, so the output kind is chosen by which of
     * the two methods is called.
     */
    void getPrintPdfPath(String templateId, String worksheetId, String rowId, String appId,
                         String viewId, String fileName);

    void getPrintWordPath(String templateId, String worksheetId, String rowId, String appId,
                          String viewId, String fileName);

    /**
     * An int type and an isPdf flag choose the output inside this single method, whereas the two
     * methods above split PDF and Word by name.
     */
    void getPrintWordPdfPathByNet(WorkSheetPrintModel printModel, String worksheetId, String rowId, String appId,
                                  String viewId, int type, String fileName, boolean isPdf);

    void addLog(String viewId, String featureValue, String originalData);
}
