/*
 * Screen contract on top of IBaseView for OCR scan results: one callback takes a field with its
 * related record entities and a string array, another takes a worksheet detail.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.ArrayList;

public interface IOCRScanResultListView extends IBaseView {
    void renderControlRelevanceEntities(WorksheetTemplateControl control, ArrayList<WorksheetRecordListEntity> entities, String[] datas);

    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);
}
