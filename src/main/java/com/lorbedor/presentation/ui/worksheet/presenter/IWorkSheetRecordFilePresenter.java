package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The files posted in the discussion of a row, twenty a page.
 */
public interface IWorkSheetRecordFilePresenter extends IPresenter {

    void getFiles(String rowId, int pageIndex);
}
