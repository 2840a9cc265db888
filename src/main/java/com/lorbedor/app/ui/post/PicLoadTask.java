/*
 * Works in two phases: the file checks run on whichever thread runs this task, then the merge into
 * the post's picture list runs on the UI thread, followed by a grid refresh and a call to
 * getUploadTask so the next upload can start.
 */
package com.lorbedor.app.ui.post;

import com.lorbedor.app.entity.LoadInfo;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picked pictures become uploads of the post (as many as the attachment limit leaves room for,
 * skipping those already attached); then the next upload starts.
 */
class PicLoadTask implements Runnable {

    private final SendPostActivity activity;
    private final List<String> paths;

    PicLoadTask(SendPostActivity activity, List<String> paths) {
        this.activity = activity;
        // A null list is treated as empty, so run() adds nothing but still refreshes the grid and
        // calls getUploadTask.
        this.paths = paths != null ? paths : new ArrayList<String>();
    }

    @Override
    public void run() {
        final List<UploadInfo> added = new ArrayList<>();
        for (String path : paths) {
            // Null paths and files that do not exist are skipped without notice.
            if (path == null) {
                continue;
            }
            File file = new File(path);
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
                synchronized (activity.mUploadPics) {
                    for (UploadInfo info : added) {
                        // The limit counts pictures, files and file nodes together and is checked
                        // again before each picture, so if the limit were 9 with 7 attachments
                        // already, only the first 2 new pictures would be added.
                        if (activity.mUploadPics.size() + activity.mUploadFiles.size()
                                + activity.mUploadFileNodes.size() >= SendPostActivity.MAX_ATTACHMENT_SIZE) {
                            break;
                        }
                        // Pictures for which contains finds an equal entry, by UploadInfo's
                        // equals, are not added twice.
                        if (!activity.mUploadPics.contains(info)) {
                            activity.mUploadPics.add(info);
                        }
                    }
                }
                activity.picGridAdapter.notifyDataSetChanged();
                activity.getUploadTask();
            }
        });
    }
}
