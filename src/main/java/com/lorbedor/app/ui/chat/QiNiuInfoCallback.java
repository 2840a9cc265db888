package com.lorbedor.app.ui.chat;

import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.models.QiNiuInfo;

/**
 * The storage key and token for a picture: with them the upload starts. Without them the picture
 * has failed and the next one is tried.
 */
class QiNiuInfoCallback extends RequestCallback<QiNiuInfo> {

    private final BugSubmitActivity activity;
    private final UploadInfo info;

    QiNiuInfoCallback(BugSubmitActivity activity, UploadInfo info) {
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
        activity.getUploadTask();
    }
}
