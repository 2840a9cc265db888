/*
 * Applies one download's callbacks to its task and the load service: progress refreshes the
 * screen, success finishes the task, and either ending lets the service start the next waiting
 * download.
 */
package com.lorbedor.app.service;

import com.lorbedor.app.entity.DownloadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.common.App;
import com.dalteza.assist.Toastor;

/**
 * A download's progress and end: progress is kept on the task and shown; the end finishes the
 * task, a failure marks it failed (unless the user paused it).
 */
public class DownloadListener implements FileDownloader.Listener {

    private final LoadService service;
    private final DownloadInfo info;

    public DownloadListener(LoadService service, DownloadInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public void onProgress(long finished, long length) {
        info.setFinished((int) finished);
        if (length > 0) {
            info.setLength((int) length);
            // Multiplying before dividing keeps the whole percent exact: 512000 of 2048000 bytes
            // gives 51200000 / 2048000 = 25.
            info.setProgress((int) (finished * 100 / length));
        }
        service.notifyUI();
    }

    @Override
    public void onSuccess(String filePath) {
        info.setFilePath(filePath);
        info.setProgress(100);
        info.setLoadStatus(LoadStatus.Done);
        service.finishDownloadTask(info);
        service.continueDownloadTask();
    }

    @Override
    public void onFail(String msg) {
        // The downloader stops a paused task by failing with an empty message; a task both flagged
        // and set to Pause keeps its state, and no next download is started here.
        if (info.isPause() && info.getLoadStatus() == LoadStatus.Pause) {
            return;
        }
        if (msg != null && msg.length() > 0) {
            Toastor.showSingletonToast(App.getContext(), msg);
        }
        info.setLoadStatus(LoadStatus.Fail);
        service.notifyUI();
        service.continueDownloadTask();
    }
}
