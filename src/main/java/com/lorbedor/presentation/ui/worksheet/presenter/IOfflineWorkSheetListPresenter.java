/*
 * Declares five void load and refresh operations for an offline worksheet list; only
 * refreshSheetRowCount takes an argument, a source id.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IOfflineWorkSheetListPresenter extends IPresenter {
    void getAppAndSheetList();

    void refreshTemplate();

    void newRefreshTemplateV3();

    void newRefreshTemplate();

    void refreshSheetRowCount(String sourceId);
}
