/*
 * Callbacks for an app's more-settings screen: show the app details, reflect one worksheet whose
 * status changed, switch hidden entries on or off, and end the refresh state.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAppBottomGuideStyleMoreSettingView extends IBaseView {
    void renderAppDetailData(AppDetailData appDetailData);

    void updateAppWorksheetStatusSuccess(AppWorkSheet appWorkSheet);

    void changeHideState(boolean isShow);

    void hideRefresh();
}
