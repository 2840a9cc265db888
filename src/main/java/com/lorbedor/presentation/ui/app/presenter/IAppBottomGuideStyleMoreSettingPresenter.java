/*
 * Declares the screen's requests: load an app by id, change the status of one of its worksheets,
 * and update the app's hide state from a boolean flag.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppBottomGuideStyleMoreSettingPresenter extends IPresenter {
    void getAppInfo(String appId);

    void updateWorkSheetStatus(String appId, AppWorkSheet appWorkSheet);

    void updateHideState(AppDetailData appDetailData, boolean isCanShow);
}
