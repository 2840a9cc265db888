package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * One row of a worksheet with its values.
 */
public interface IWorkSheetRecordDetailPresenter extends IPresenter {

    void getRowDetail(String worksheetId, String rowId, String viewId, String appId);
}
