package com.lorbedor.app.ui.post;

import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.utils.QiNiuUtil;

import org.json.JSONObject;

/**
 * A file is stored: it is done, and the next upload starts (or, when all are done and the
 * post is waiting for them, the post is sent).
 */
class FileUploadSuccessListener implements QiNiuUtil.SuccessCallback {

    private final SendPostActivity activity;
    private final UploadInfo info;

    FileUploadSuccessListener(SendPostActivity activity, UploadInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(String key, JSONObject response) {
        info.setProgress(100);
        info.setLoadStatus(LoadStatus.Done);
        if (activity.isFinishing()) {
            return;
        }
        activity.mPostFileListAdapter.notifyDataSetChanged();
        activity.getUploadTask();
    }
}
