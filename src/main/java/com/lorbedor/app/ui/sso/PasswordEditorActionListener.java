/*
 * Lets the keyboard's send action in the password field start a sign-in through attemptLogin.
 */
package com.lorbedor.app.ui.sso;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * "Send" on the keyboard in the password field signs in.
 */
public class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    private final SSOLoginActivity activity;

    public PasswordEditorActionListener(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only send is consumed. Other actions, or send while a sign-in runs, return false so the
        // field's default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEND && !activity.isLogining) {
            activity.attemptLogin();
            return true;
        }
        return false;
    }
}
