/*
 * Records each progress report from the storage upload on the picture's upload entry and redraws
 * the report screen's grid to show it.
 */
package com.lorbedor.app.ui.chat;

import com.lorbedor.app.entity.UploadInfo;
import com.qiniu.android.storage.UpProgressHandler;

/**
 * How far a picture's upload has gone, shown on the picture.
 */
class UploadProgressCallback implements UpProgressHandler {

    private final BugSubmitActivity activity;
    private final UploadInfo info;

    UploadProgressCallback(BugSubmitActivity activity, UploadInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void progress(String key, double percent) {
        // The library reports a fraction from 0 to 1. For example, 0.457 is stored as 45, because
        // the cast truncates.
        info.setProgress((int) (percent * 100));
        // Adapters must be notified on the UI thread, so the redraw goes through runOnUiThread and
        // is skipped once the screen is finishing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.picGridAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
