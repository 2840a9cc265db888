package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The roles of an app and the applications to join it.
 */
public interface IAppRolesPresenter extends IPresenter {

    void getAppRoles(String appId);

    void getAppApplyList(String appId);

    void getMemberStatus(String appId);
}
