/*
 * Declares a single presenter query that returns a boolean for a given worksheet id.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IWorkSheetDraftActivityPresenter extends IPresenter {
    boolean isShowOffline(String workSheetId);
}
