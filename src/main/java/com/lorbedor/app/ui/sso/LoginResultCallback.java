package com.lorbedor.app.ui.sso;

import com.lorbedor.app.api.AccountApi;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.models.ErrorModel;

/**
 * The authorising sign-in: success authorises and closes the screen, a failure is shown on the
 * form.
 */
public class LoginResultCallback implements AccountApi.LoginCallback {

    private final SSOLoginActivity activity;

    public LoginResultCallback(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo, boolean showContacts) {
        activity.isLogining = false;
        activity.loginInfo = loginInfo;
        activity.successLogin(true);
    }

    @Override
    public void onLoginFailed(ErrorModel error) {
        activity.isLogining = false;
        activity.loginFailed(error);
    }
}
