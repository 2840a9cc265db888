/*
 * Marks a stored picture's upload entry complete. If the report screen is still open, it then
 * redraws the grid and asks the screen for the next upload.
 */
package com.lorbedor.app.ui.chat;

import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.utils.QiNiuUtil;

import org.json.JSONObject;

/**
 * A picture is stored: it is done, and the next one starts.
 */
class UploadSuccessCallback implements QiNiuUtil.SuccessCallback {

    private final BugSubmitActivity activity;
    private final UploadInfo info;

    UploadSuccessCallback(BugSubmitActivity activity, UploadInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(String key, JSONObject response) {
        // The entry's state is set even when the screen is finishing, so the entry always reads
        // done.
        info.setProgress(100);
        info.setLoadStatus(LoadStatus.Done);
        if (activity.isFinishing()) {
            return;
        }
        activity.picGridAdapter.notifyDataSetChanged();
        // Starts the next pending picture, so each finished upload leads on to the next one.
        activity.getUploadTask();
    }
}
