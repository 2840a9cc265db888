package com.lorbedor.app.ui.task;

import com.alibaba.fastjson.JSON;
import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.lorbedor.app.models.FolderFiles;
import com.lorbedor.app.utils.SPUtil;
import com.squareup.okhttp.Call;

/**
 * The user's files, top and hidden projects arrived (kept for the next visit; when they did not,
 * nothing of them shows); the screen draws once the projects are in too.
 */
class FolderFilesLoadCallback extends SimpleApiRequestCallback {

    private final TaskActivity activity;

    FolderFilesLoadCallback(TaskActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Object o) {
        activity.tempFolderFiles = o instanceof FolderFiles ? (FolderFiles) o : new FolderFiles();
        if (o instanceof FolderFiles) {
            SPUtil.putString(CacheLoadTaskTwo.KEY, JSON.toJSONString(o));
        }
        if (!activity.isFinishing()) {
            activity.onDataLoaded();
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.tempFolderFiles = new FolderFiles();
        if (!activity.isFinishing()) {
            activity.onDataLoaded();
            super.onFailure(call, e);
        }
    }
}
