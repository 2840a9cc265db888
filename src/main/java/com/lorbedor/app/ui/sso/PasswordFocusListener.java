package com.lorbedor.app.ui.sso;

import android.text.TextUtils;
import android.view.View;

/**
 * The password field's clear icon shows only while the field has the focus and text.
 */
public class PasswordFocusListener implements View.OnFocusChangeListener {

    private final SSOLoginActivity activity;

    public PasswordFocusListener(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.login_iv_deletePwd.setVisibility(hasFocus && !TextUtils.isEmpty(activity.mPasswordView.getText()) ? View.VISIBLE : View.INVISIBLE);
    }
}
