package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Acting on many rows at once: delete them or set the same cells on them.
 */
public interface IWorksheetBatchPresenter extends IPresenter {

    /** A page of the view's rows (filtered by keywords when given), for choosing which to act on. */
    void getRows(String worksheetId, String appId, WorkSheetView view, WorksheetTemplateEntity template, String keywords, int pageIndex);

    void deleteRows(String worksheetId, String appId, String viewId, String rowIds);

    void updateRows(String worksheetId, String appId, String viewId, String rowIds, String receiveControls);
}
