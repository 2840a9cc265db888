package com.lorbedor.app.ui.chat;

import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.utils.QiNiuUtil;
import com.qiniu.android.http.ResponseInfo;

/**
 * A picture's upload failed: it shows so (and holds the report back until removed); the next one
 * starts.
 */
class UploadFailCallback implements QiNiuUtil.FailCallback {

    private final BugSubmitActivity activity;
    private final UploadInfo info;

    UploadFailCallback(BugSubmitActivity activity, UploadInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onFail(String key, ResponseInfo responseInfo) {
        info.setLoadStatus(LoadStatus.Fail);
        if (activity.isFinishing()) {
            return;
        }
        activity.picGridAdapter.notifyDataSetChanged();
        activity.getUploadTask();
    }
}
