package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * What the user may do with the rows of a view (for the batch actions of a group list).
 */
public interface IWorkSheetGroupFilterRowListPresenter extends IPresenter {

    void getNewViewPermission(String appId, String worksheetId, String viewId);
}
