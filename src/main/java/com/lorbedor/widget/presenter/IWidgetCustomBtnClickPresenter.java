/*
 * Declares the actions a custom-button widget click can trigger: opening a worksheet view,
 * resolving a page name, starting a process from a button, loading custom page data, and fetching
 * a button to open a row.
 */
package com.lorbedor.widget.presenter;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IWidgetCustomBtnClickPresenter extends IPresenter {

    /**
     * The implementation names the last parameter openOrCreate and passes it to the view
     * unchanged.
     */
    void openWorkSheetView(String worksheetId, String viewId, boolean isOpenRow);

    void getPageName(String appPageId);

    void startProcessByPbc(ComponentButton.ButtonListBean buttonListBean, String selectTaskName, HomeApp appInfo, String relationId);

    void getPageDataInto(int listSheetPull, String appId);

    void newGetPageDataInto(int listSheetPull, String appId);

    void getBtnByBtnIdAndOpenRow(ComponentButton.ButtonListBean buttonListBean, WorkSheetDetail info, String viewId);
}
