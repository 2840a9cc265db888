package com.lorbedor.sso.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISSOAccountPresenter extends IPresenter {

    /**
     * The calling app's key, secret and redirect address; shows the signed-in user and the
     * companies to authorise for (or the login page when nobody is signed in).
     */
    void init(String appKey, String appSecret, String redirectUri);

    /**
     * Asks for the calling app's token for the company.
     */
    void getToken(String companyId);
}
