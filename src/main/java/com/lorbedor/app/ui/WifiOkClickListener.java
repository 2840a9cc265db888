/*
 * Clears both connection-policy flags, hands every stored upload and download task to the load
 * service, then closes the alert.
 */
package com.lorbedor.app.ui;

import android.view.View;

import com.lorbedor.app.common.App;
import com.lorbedor.app.manager.ConnectionPolicy;
import com.lorbedor.app.manager.LoadTaskStore;
import com.lorbedor.app.service.LoadService;

/**
 * "Continue over mobile data": transfers are allowed without Wi-Fi and the paused ones start again.
 */
public class WifiOkClickListener implements View.OnClickListener {

    private final WiFiAlertActivity activity;

    public WifiOkClickListener(WiFiAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectionPolicy.setWifiOnlyLoad(false);
        ConnectionPolicy.setMobileBlocked(false);
        // The service gets the application context rather than the activity, which is finished two
        // lines later.
        LoadService.startUpload(App.getContext(), LoadTaskStore.getUploadTasks());
        LoadService.startDownload(App.getContext(), LoadTaskStore.getDownloadTasks());
        activity.finish();
    }
}
