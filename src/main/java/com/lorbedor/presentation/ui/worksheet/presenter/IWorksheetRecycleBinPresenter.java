package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The deleted rows of a worksheet: list (containing keywords), restore and remove for good.
 */
public interface IWorksheetRecycleBinPresenter extends IPresenter {

    void getDeletedRows(String worksheetId, String appId, String viewId, String keywords, int pageIndex);

    void restoreRows(String worksheetId, String appId, String viewId, String rowIds);

    void removeRowsCompletely(String worksheetId, String appId, String viewId, String rowIds);
}
