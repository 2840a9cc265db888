package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The members of one role of an app.
 */
public interface IAppRoleMembersListPresenter extends IPresenter {

    void getRoleMembers(String appId, String roleId);
}
