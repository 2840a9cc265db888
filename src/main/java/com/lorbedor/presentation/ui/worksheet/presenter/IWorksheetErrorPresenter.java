package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The screen shown when a worksheet cannot be opened: it can ask to join the worksheet.
 */
public interface IWorksheetErrorPresenter extends IPresenter {

    void applyJoinWorksheet(String worksheetId);
}
