/*
 * Declares one call that loads a worksheet's detail by project id and worksheet id.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IMultipleLevelControlSelectDialogPresenter extends IPresenter {
    void getWorkSheetDetail(String projectId, String workSheetId);
}
