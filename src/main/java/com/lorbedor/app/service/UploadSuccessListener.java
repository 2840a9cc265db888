/*
 * Completes an upload task once the storage service confirms it: the percent is set to 100 first,
 * so the task already reads complete when the load service finishes it.
 */
package com.lorbedor.app.service;

import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.utils.QiNiuUtil;

import org.json.JSONObject;

/**
 * The file is stored: the upload task is finished.
 */
public class UploadSuccessListener implements QiNiuUtil.SuccessCallback {

    private final LoadService service;
    private final UploadInfo info;

    public UploadSuccessListener(LoadService service, UploadInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public void onSuccess(String key, JSONObject response) {
        info.setProgress(100);
        service.finishUploadTask(info);
    }
}
