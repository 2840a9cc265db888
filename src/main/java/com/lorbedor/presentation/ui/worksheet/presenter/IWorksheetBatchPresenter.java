package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Acting on many rows at once: delete them or set the same cells on them.
 */
public interface IWorksheetBatchPresenter extends IPresenter {

    void deleteRows(String worksheetId, String appId, String viewId, String rowIds);

    void updateRows(String worksheetId, String appId, String viewId, String rowIds, String receiveControls);
}
