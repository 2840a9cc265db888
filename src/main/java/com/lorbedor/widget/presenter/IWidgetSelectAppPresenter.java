/*
 * Declares the loads behind a widget target picker: the app list, a project's pages and
 * worksheets, a page's component buttons, and component setup from an AppWorkSheet.
 */
package com.lorbedor.widget.presenter;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IWidgetSelectAppPresenter extends IPresenter {
    void getApps();

    void getPageList(String projectId);

    void getWorkSheets(String projectId);

    void getPageComponentBtnList(String appPageId, String appId);

    void initComponent(AppWorkSheet mAppWorkSheet);
}
