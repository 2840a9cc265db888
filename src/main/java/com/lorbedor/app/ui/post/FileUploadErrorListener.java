/*
 * On a failed upload, marks its item as failed. Unless the screen is finishing, it then redraws
 * the file list and calls getUploadTask, as the success path does.
 */
package com.lorbedor.app.ui.post;

import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.utils.QiNiuUtil;
import com.qiniu.android.http.ResponseInfo;

/**
 * A file's upload failed: it shows so, and the next upload starts.
 */
class FileUploadErrorListener implements QiNiuUtil.FailCallback {

    private final SendPostActivity activity;
    private final UploadInfo info;

    FileUploadErrorListener(SendPostActivity activity, UploadInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onFail(String key, ResponseInfo responseInfo) {
        // The status is set before the finishing check, so the item records the failure even on a
        // closing screen.
        info.setLoadStatus(LoadStatus.Fail);
        if (activity.isFinishing()) {
            return;
        }
        activity.mPostFileListAdapter.notifyDataSetChanged();
        activity.getUploadTask();
    }
}
