package com.lorbedor.app.service;

import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.utils.QiNiuUtil;
import com.qiniu.android.http.ResponseInfo;

/**
 * The store refused or lost the upload: the task fails with the store's error.
 */
public class UploadFailListener implements QiNiuUtil.FailCallback {

    private final LoadService service;
    private final UploadInfo info;

    public UploadFailListener(LoadService service, UploadInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public void onFail(String key, ResponseInfo responseInfo) {
        service.failUploadTask(info, responseInfo != null ? responseInfo.error : null);
    }
}
