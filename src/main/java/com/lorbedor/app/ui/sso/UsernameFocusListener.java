package com.lorbedor.app.ui.sso;

import android.text.TextUtils;
import android.view.View;

/**
 * The username field's clear icon shows only while the field has the focus and text.
 */
public class UsernameFocusListener implements View.OnFocusChangeListener {

    private final SSOLoginActivity activity;

    public UsernameFocusListener(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.login_iv_delete.setVisibility(hasFocus && !TextUtils.isEmpty(activity.mUsernameView.getText()) ? View.VISIBLE : View.INVISIBLE);
    }
}
