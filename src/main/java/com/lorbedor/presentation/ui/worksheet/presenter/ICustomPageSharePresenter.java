package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The public link of a custom page (or of a chart): read it and switch it on or off.
 */
public interface ICustomPageSharePresenter extends IPresenter {

    void getShareEntity(String pageId, int sourceType);

    void editShareStatus(String pageId, boolean open, int sourceType);
}
