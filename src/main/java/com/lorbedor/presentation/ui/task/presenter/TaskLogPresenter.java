/*
 * Supplies a log tab with pages of TaskLog entries from TaskViewData, for a project or for a task
 * depending on which ID was set.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.TaskLog;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

import java.util.List;

import rx.Observable;

/**
 * The log of a task or, with setFolderId, of a project, newest first.
 */
public class TaskLogPresenter<T extends IBaseLoadMoreView> extends BaseTaskTabPresenter<T, TaskLog> {

    private final TaskViewData mTaskViewData;
    private String mTaskId;
    private String mFolderId;

    public TaskLogPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    public void setFolderId(String folderId) {
        mFolderId = folderId;
    }

    @Override
    protected Observable<List<TaskLog>> fetch(int pageIndex, int pageSize) {
        // A folder ID takes precedence: once setFolderId got a non-null value, the task ID is
        // ignored.
        if (mFolderId != null) {
            return mTaskViewData.getProjectLogs(mFolderId, pageIndex, pageSize);
        }
        return mTaskViewData.getTaskLogs(mTaskId, pageIndex, pageSize);
    }
}
