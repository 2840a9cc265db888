/*
 * Declares a worksheet detail that is either fetched by id or handed in as an object, plus a
 * heavily parameterised row search.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IOCRScanResultListPresenter extends IPresenter {
    void getWorkSheetDetail(String worksheetId);

    /**
     * Nineteen arguments in a fixed order, several of them strings; pageIndex and pageSize set the
     * paging, and the list ends with a WorksheetTemplateControl.
     */
    void getWorkSheetRowEntities(String worksheetId, String keywords, int pageIndex, String sortId, String sortType, String searchControlId, int pageSize, int relateSheetSearchType, int searchType, boolean isScanQR, int relationCount, String filters, boolean fromOcr, String zoneId, String projectId, String viewId, String objectId, String objectWorksheetId, WorksheetTemplateControl mControlEntity);

    /**
     * Setter counterpart to getWorkSheetDetail that takes the detail object itself instead of an
     * id.
     */
    void setWorkSheetDetail(WorkSheetDetail workSheetDetail);
}
