package com.lorbedor.app.core;

import android.content.Context;

import com.lorbedor.app.api.AccountApi;
import com.lorbedor.app.entity.LoginInfo;

/**
 * Sign-in with account and password for the authorising (SSO) screen; see AccountApi.login.
 */
public class LoginApi {

    public static void login(Context context, LoginInfo loginInfo, AccountApi.LoginCallback callback) {
        AccountApi.login(context, loginInfo, callback);
    }
}
