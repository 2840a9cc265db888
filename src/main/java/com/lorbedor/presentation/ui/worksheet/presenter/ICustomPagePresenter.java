package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A custom page of an app as native components (older servers).
 */
public interface ICustomPagePresenter extends IPresenter {

    void getPage(String appId);

    void getPageName(String pageId);
}
