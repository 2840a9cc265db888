/*
 * Failure callback for a single picture's upload, bound to that picture's UploadInfo when built.
 */
package com.lorbedor.app.ui.post;

import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.utils.QiNiuUtil;
import com.qiniu.android.http.ResponseInfo;

/**
 * A picture's upload failed: it shows so, and the next upload starts.
 */
class PicUploadErrorListener implements QiNiuUtil.FailCallback {

    private final SendPostActivity activity;
    private final UploadInfo info;

    PicUploadErrorListener(SendPostActivity activity, UploadInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onFail(String key, ResponseInfo responseInfo) {
        // The status is set before the finishing check, so the entry is marked failed even while
        // the screen closes; only the grid refresh and the next upload are skipped then.
        info.setLoadStatus(LoadStatus.Fail);
        if (activity.isFinishing()) {
            return;
        }
        activity.picGridAdapter.notifyDataSetChanged();
        activity.getUploadTask();
    }
}
