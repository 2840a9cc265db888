/*
 * Ends a sign-in attempt started from the third-party sign-in screen: both outcomes first hide the
 * progress dialog, then success or failure is handed back to the activity.
 */
package com.lorbedor.app.ui;

import com.lorbedor.app.api.AccountApi;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.models.ErrorModel;

/**
 * The sign-in of the WeChat screen: success enters the app, a failure is explained.
 */
public class AttemptLoginCallback implements AccountApi.LoginCallback {

    private final ThirdPartyLoginActivity activity;

    public AttemptLoginCallback(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo, boolean showContacts) {
        activity.hideProgressDialog();
        // Stored before successLogin runs, so the activity already holds it when it continues.
        activity.loginInfo = loginInfo;
        activity.successLogin(showContacts);
    }

    @Override
    public void onLoginFailed(ErrorModel error) {
        activity.hideProgressDialog();
        activity.loginFailed(error);
    }
}
