package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Adds a view to a worksheet, or saves a changed one (a view with a viewId).
 */
public interface IAddWorkSheetViewPresenter extends IPresenter {

    void saveView(String appId, String worksheetId, WorkSheetView view);
}
