package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Sets one field to one value on the chosen rows (or all rows of the view when rowIds is empty).
 */
public interface IWorkSheetRowBatchOperationValuePresenter extends IPresenter {

    void updateRowsValue(String worksheetId, String appId, String viewId, String rowIds, WorksheetTemplateControl control);
}
