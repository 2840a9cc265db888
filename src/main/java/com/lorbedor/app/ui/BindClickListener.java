package com.lorbedor.app.ui;

import android.view.View;

import in.workarounds.bundler.Bundler;

/**
 * "Bind to an account": the sign-in page opens, where signing in binds the WeChat account.
 */
public class BindClickListener implements View.OnClickListener {

    private final ThirdPartyLoginActivity activity;

    public BindClickListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundler.loginActivity().start(activity);
        activity.finish();
    }
}
