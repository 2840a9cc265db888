package com.lorbedor.app.ui;

import android.view.View;

/**
 * "Sign in" on the WeChat screen tries the sign-in again.
 */
public class SignInClickListener2 implements View.OnClickListener {

    private final ThirdPartyLoginActivity activity;

    public SignInClickListener2(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
