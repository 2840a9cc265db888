/*
 * Clears SSOLoginActivity's username field and focuses it, so a new name can be typed at once.
 */
package com.lorbedor.app.ui.sso;

import android.view.View;

/**
 * The username field's clear icon empties the field.
 */
public class DeleteUsernameClickListener implements View.OnClickListener {

    private final SSOLoginActivity activity;

    public DeleteUsernameClickListener(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mUsernameView.setText("");
        activity.mUsernameView.requestFocus();
    }
}
