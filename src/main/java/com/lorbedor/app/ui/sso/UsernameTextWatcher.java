package com.lorbedor.app.ui.sso;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in the username field shows its clear icon (hidden when empty) and drops an old error.
 */
public class UsernameTextWatcher implements TextWatcher {

    private final SSOLoginActivity activity;

    public UsernameTextWatcher(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.login_iv_delete.setVisibility(s.length() > 0 && activity.mUsernameView.hasFocus() ? View.VISIBLE : View.INVISIBLE);
        activity.mUsernameView.setError(null);
    }
}
