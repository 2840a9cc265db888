/*
 * Reads the folder files stored as JSON under KEY and copies them into TaskActivity's folderFiles
 * on the UI thread, then redraws the list. Empty storage, or JSON that fails to parse, leaves the
 * screen as it is.
 */
package com.lorbedor.app.ui.task;

import com.alibaba.fastjson.JSON;
import com.lorbedor.app.models.FolderFiles;
import com.lorbedor.app.utils.SPUtil;

/**
 * Shows the files and top projects kept from the last visit until the server's arrive.
 */
class CacheLoadTaskTwo implements Runnable {

    static final String KEY = "gen2_task_center_folder_files";

    private final TaskActivity activity;

    CacheLoadTaskTwo(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String stored = SPUtil.getString(KEY, "");
        if (stored.isEmpty()) {
            return;
        }
        final FolderFiles cached;
        try {
            // A parse failure returns quietly instead of crashing the caller's thread.
            cached = JSON.parseObject(stored, FolderFiles.class);
        } catch (RuntimeException e) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-null top folder list means folderFiles is already filled, so the kept copy
                // is dropped.
                if (activity.isFinishing() || cached == null || activity.folderFiles.getTopFolders() != null) {
                    return;
                }
                // Copies into the existing object rather than replacing it, so anything holding
                // folderFiles sees the new values.
                activity.folderFiles.copy(cached);
                activity.adapter.notifyDataSetChanged();
            }
        });
    }
}
