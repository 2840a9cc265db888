package com.lorbedor.app.ui.task;

import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.models.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's projects for the project filter, when none were handed to the list.
 */
class TaskListLoadCallback extends FolderRepository.ReferenceHandler {

    private final TaskListFragment fragment;

    TaskListLoadCallback(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refLoadDataSuccess(List<Folder> folders) {
        if (!fragment.isAdded() || fragment.folders != null && !fragment.folders.isEmpty()) {
            return;
        }
        fragment.folders = new ArrayList<>(folders);
        fragment.updateProjectSpinner();
    }
}
