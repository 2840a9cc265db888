package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The change log of a worksheet, or of one row when rowId is given; twenty entries a page.
 */
public interface IWorkSheetLogPresenter extends IPresenter {

    void getLogs(String worksheetId, String rowId, int pageIndex);
}
