/*
 * Reads the folder list that AllFoldersLoadCallback stores as JSON under KEY, and shows it on
 * TaskActivity. Reading and parsing happen on whatever thread calls run; the list and adapter are
 * touched only on the UI thread.
 */
package com.lorbedor.app.ui.task;

import com.alibaba.fastjson.JSON;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.utils.SPUtil;

import java.util.List;

/**
 * Shows the projects kept from the last visit until the server's arrive.
 */
class CacheLoadTaskOne implements Runnable {

    static final String KEY = "gen2_task_center_folders";

    private final TaskActivity activity;

    CacheLoadTaskOne(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String stored = SPUtil.getString(KEY, "");
        // Nothing kept yet leaves the list as it is.
        if (stored.isEmpty()) {
            return;
        }
        final List<Folder> cached;
        try {
            cached = JSON.parseArray(stored, Folder.class);
        } catch (RuntimeException e) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped once folders already holds entries, so the kept copy doesn't replace
                // data that is already shown.
                if (activity.isFinishing() || cached == null || !activity.folders.isEmpty()) {
                    return;
                }
                activity.folders.addAll(cached);
                activity.adapter.notifyDataSetChanged();
            }
        });
    }
}
