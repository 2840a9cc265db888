package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAppRoleMemberHideSettingView extends IBaseView {

    /**
     * The setting was saved (hideMember is the saved value) or refused (the switch goes back).
     */
    void updateHideMemberResult(boolean success, boolean hideMember);
}
