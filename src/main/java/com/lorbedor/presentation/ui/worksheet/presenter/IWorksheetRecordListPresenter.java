package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Searching the rows of a worksheet view by text (typed or scanned): one page of twenty.
 */
public interface IWorksheetRecordListPresenter extends IPresenter {

    void searchRows(String worksheetId, String appId, WorkSheetView view, WorksheetTemplateEntity template, String keywords, int pageIndex);
}
