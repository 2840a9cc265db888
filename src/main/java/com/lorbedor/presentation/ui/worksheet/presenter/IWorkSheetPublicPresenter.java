package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A worksheet's public form: its address and whether it is open.
 */
public interface IWorkSheetPublicPresenter extends IPresenter {

    void getPublicUrl(String worksheetId, String appId, String viewId);

    void setPublicState(String worksheetId, boolean open);
}
