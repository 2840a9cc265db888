/*
 * Closes the Wi-Fi alert without changing the connection policy or calling the load service, so
 * paused transfers stay as they are.
 */
package com.lorbedor.app.ui;

import android.view.View;

/**
 * "Wait for Wi-Fi": the transfers stay paused.
 */
public class WifiCancelClickListener implements View.OnClickListener {

    private final WiFiAlertActivity activity;

    public WifiCancelClickListener(WiFiAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
