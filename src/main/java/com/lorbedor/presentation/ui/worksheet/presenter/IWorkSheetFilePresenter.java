package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The files posted in the discussion of a worksheet, twenty a page.
 */
public interface IWorkSheetFilePresenter extends IPresenter {

    void getFiles(String worksheetId, int pageIndex);
}
