package com.lorbedor.presentation.ui.sso.presenter;

import com.lorbedor.presentation.ui.base.BaseListPresenter;

/**
 * The older form of the SSO authorisation presenter
 * ({@link com.lorbedor.sso.presenter.ISSOAccountPresenter}), whose authorize names the app again.
 */
public interface ISSOAccountPresenter extends com.lorbedor.sso.presenter.ISSOAccountPresenter, BaseListPresenter {

    void authorize(String appKey, String appSecret, String redirectUri, String companyId);
}
