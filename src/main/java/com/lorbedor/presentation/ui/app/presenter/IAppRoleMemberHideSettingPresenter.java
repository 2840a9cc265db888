package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Whether an app's members may see who else is in its roles.
 */
public interface IAppRoleMemberHideSettingPresenter extends IPresenter {

    void updateHideMember(String appId, boolean hideMember);
}
