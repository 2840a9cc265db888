package com.lorbedor.app.ui.task;

import com.alibaba.fastjson.JSON;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.Result;
import com.lorbedor.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's projects arrived (kept for the next visit; when they did not, none show); the
 * screen draws once the files are in too.
 */
class AllFoldersLoadCallback extends FolderRepository.ReferenceHandler {

    private final TaskActivity activity;

    AllFoldersLoadCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refLoadDataSuccess(List<Folder> folders) {
        activity.tempFolders = new ArrayList<>(folders);
        SPUtil.putString(CacheLoadTaskOne.KEY, JSON.toJSONString(folders));
        if (!activity.isFinishing()) {
            activity.onDataLoaded();
        }
    }

    @Override
    public void refLoadDataFailed(Result result) {
        activity.tempFolders = new ArrayList<>();
        if (!activity.isFinishing()) {
            activity.onDataLoaded();
        }
    }
}
