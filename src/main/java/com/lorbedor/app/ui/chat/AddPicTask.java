/*
 * run() turns existing files into Ready picture uploads. Through runOnUiThread it then merges them
 * into the activity's mUploadPics under a lock on that list, refreshes the grid and calls
 * getUploadTask.
 */
package com.lorbedor.app.ui.chat;

import com.lorbedor.app.entity.LoadInfo;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picked pictures become uploads of the report (as many as fit under ten, skipping those already
 * attached); then the next upload starts.
 */
class AddPicTask implements Runnable {

    private static final int MAX_PIC_COUNT = 10;

    private final BugSubmitActivity activity;
    private final List<String> paths;

    AddPicTask(BugSubmitActivity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        final List<UploadInfo> added = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Paths whose file no longer exists are skipped without notice.
            if (!file.exists()) {
                continue;
            }
            UploadInfo info = new UploadInfo(file.getName(), path, LoadInfo.ServerType.Pic);
            info.setLength((int) file.length());
            info.setLoadStatus(LoadStatus.Ready);
            added.add(info);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cap is checked before each add. With 8 attached and 5 picked, only the first
                // 2 new ones go in (8 + 2 = 10). contains uses UploadInfo's equals to skip ones
                // already attached.
                synchronized (activity.mUploadPics) {
                    for (UploadInfo info : added) {
                        if (activity.mUploadPics.size() >= MAX_PIC_COUNT) {
                            break;
                        }
                        if (!activity.mUploadPics.contains(info)) {
                            activity.mUploadPics.add(info);
                        }
                    }
                }
                activity.picGridAdapter.notifyDataSetChanged();
                // Runs after the grid refresh, even when nothing was added.
                activity.getUploadTask();
            }
        });
    }
}
