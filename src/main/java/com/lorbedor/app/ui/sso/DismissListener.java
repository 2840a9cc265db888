/*
 * Resets the saved-accounts arrow to its down icon each time the popup closes, whether by a pick,
 * a delete or otherwise.
 */
package com.lorbedor.app.ui.sso;

import android.widget.PopupWindow;

import com.lorbedor.R;

/**
 * The saved-accounts list closes: its arrow points down again.
 */
public class DismissListener implements PopupWindow.OnDismissListener {

    private final SSOLoginActivity activity;

    public DismissListener(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.login_iv_down.setImageResource(R.drawable.gen2_ic_down);
    }
}
