/*
 * IBaseView contract that receives the worksheet list and the id of a worksheet whose deletion
 * succeeded.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetData;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorksheetListView extends IBaseView {

    void renderWorksheets(ArrayList<WorkSheetData> worksheets);

    void deleteWorksheetSuccess(String worksheetId);
}
