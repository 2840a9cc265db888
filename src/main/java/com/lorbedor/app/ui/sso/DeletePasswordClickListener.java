/*
 * Clears SSOLoginActivity's password field and focuses it, so a new password can be typed at once.
 */
package com.lorbedor.app.ui.sso;

import android.view.View;

/**
 * The password field's clear icon empties the field.
 */
public class DeletePasswordClickListener implements View.OnClickListener {

    private final SSOLoginActivity activity;

    public DeletePasswordClickListener(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPasswordView.setText("");
        activity.mPasswordView.requestFocus();
    }
}
