package com.lorbedor.app.service;

import com.lorbedor.R;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.models.FileCenterDataUsage;
import com.lorbedor.app.utils.ResUtil;

/**
 * The file centre's free space for an upload: kept on the task; once the storage token is there
 * too, the upload starts when the file fits, else it fails.
 */
public class AccountUsageListener extends RequestCallback<FileCenterDataUsage> {

    private final LoadService service;
    private final UploadInfo info;

    public AccountUsageListener(LoadService service, UploadInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public void onSuccess(String tag, FileCenterDataUsage data) {
        info.setUsable(data != null ? data.getUsable() : 0);
        QiNiuInfoListener.startWhenReady(service, info);
    }

    @Override
    public void onFail(String msg) {
        service.failUploadTask(info, msg);
    }

    static String noSpaceMessage() {
        return ResUtil.getStringRes(R.string.gen2_file_center_full);
    }
}
