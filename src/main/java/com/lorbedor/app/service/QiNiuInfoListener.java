package com.lorbedor.app.service;

import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.models.QiNiuInfo;

/**
 * The storage key and token for an upload: kept on the task; once the free space is known too,
 * the upload starts when the file fits, else it fails.
 */
public class QiNiuInfoListener extends RequestCallback<QiNiuInfo> {

    private final LoadService service;
    private final UploadInfo info;

    public QiNiuInfoListener(LoadService service, UploadInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public void onSuccess(String tag, QiNiuInfo data) {
        info.setQiNiuInfo(data);
        startWhenReady(service, info);
    }

    @Override
    public void onFail(String msg) {
        service.failUploadTask(info, msg);
    }

    /**
     * Starts the upload when both answers are in (token and free space).
     */
    static void startWhenReady(LoadService service, UploadInfo info) {
        if (info.getQiNiuInfo() == null || info.getUsable() < 0) {
            return;
        }
        if (info.getUsable() > info.getLength()) {
            service.uploadFile(info);
        } else {
            service.failUploadTask(info, AccountUsageListener.noSpaceMessage());
        }
    }
}
