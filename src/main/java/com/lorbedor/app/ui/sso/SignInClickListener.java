/*
 * Starts a sign-in on a button tap; the isLogining flag, cleared by the login callback, keeps
 * repeat taps from starting another.
 */
package com.lorbedor.app.ui.sso;

import android.view.View;

/**
 * The sign-in button (ignored while a sign-in runs).
 */
public class SignInClickListener implements View.OnClickListener {

    private final SSOLoginActivity activity;

    public SignInClickListener(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLogining) {
            activity.attemptLogin();
        }
    }
}
