/*
 * Supplies the file tab of one task with pages of TaskCommentVM items, each page fetched from
 * TaskViewData for the ID stored by setTaskId. setTaskId has to run before the first fetch, or a
 * null ID is passed on.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.vm.TaskCommentVM;
import com.lorbedor.presentation.ui.task.view.ITaskFileView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The files of a task: its comments that carry pictures or documents.
 */
public class TaskFilePresenter<T extends ITaskFileView> extends BaseTaskTabPresenter<T, TaskCommentVM> {

    @Inject
    TaskViewData mTaskViewData;

    private String mTaskId;

    @Inject
    public TaskFilePresenter() {
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    @Override
    protected Observable<List<TaskCommentVM>> fetch(int pageIndex, int pageSize) {
        return mTaskViewData.getTaskFiles(mTaskId, pageIndex, pageSize);
    }
}
