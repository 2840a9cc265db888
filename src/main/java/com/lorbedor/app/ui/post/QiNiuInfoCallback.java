package com.lorbedor.app.ui.post;

import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.models.QiNiuInfo;

/**
 * The storage key and token for an attachment: with them its upload starts. Without them it has
 * failed, and the next one is tried.
 */
class QiNiuInfoCallback extends RequestCallback<QiNiuInfo> {

    private final SendPostActivity activity;
    private final UploadInfo info;

    QiNiuInfoCallback(SendPostActivity activity, UploadInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(String tag, QiNiuInfo data) {
        if (activity.isFinishing() || info.isPause()) {
            return;
        }
        if (data == null) {
            onFail(null);
            return;
        }
        info.setQiNiuInfo(data);
        activity.upload(info);
    }

    @Override
    public void onFail(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        info.setLoadStatus(LoadStatus.Fail);
        activity.picGridAdapter.notifyDataSetChanged();
        activity.mPostFileListAdapter.notifyDataSetChanged();
        activity.getUploadTask();
    }
}
