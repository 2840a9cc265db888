package com.lorbedor.app.service;

import com.lorbedor.app.entity.UploadInfo;
import com.qiniu.android.storage.UpProgressHandler;

/**
 * How far an upload has got (0 to 1), kept on the task in percent and shown.
 */
public class UploadProgressListener implements UpProgressHandler {

    private final LoadService service;
    private final UploadInfo info;

    public UploadProgressListener(LoadService service, UploadInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public void progress(String key, double percent) {
        info.setProgress((int) (percent * 100));
        info.setFinished((int) (percent * info.getLength()));
        service.notifyUI();
    }
}
