package com.lorbedor.app.ui;

import android.os.Handler;
import android.os.Message;

import in.workarounds.bundler.Bundler;

/**
 * Nobody is signed in: the sign-in page opens in place of the welcome screen.
 */
public class LoginHandlerCallback implements Handler.Callback {

    private final WelcomeActivity activity;

    public LoginHandlerCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return true;
        }
        Bundler.loginActivity().start(activity);
        activity.finish();
        return true;
    }
}
