/*
 * Supplies pages of one task's comments to the paging in BaseTaskTabPresenter and deletes single
 * comments through a field-injected TaskViewData.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.vm.TaskCommentVM;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The comments of a task (the discussion of the task), newest first, and deleting one.
 */
public class TaskCommentPresenter<T extends ITaskCommentView> extends BaseTaskTabPresenter<T, TaskCommentVM> {

    /**
     * Filled by the injector after construction, so it is still null inside the constructor and
     * may be used only in later calls.
     */
    @Inject
    TaskViewData mTaskViewData;

    private String mTaskId;

    @Inject
    public TaskCommentPresenter() {
    }

    /**
     * Must be set before the first page is fetched, because fetch queries mTaskId.
     */
    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    @Override
    protected Observable<List<TaskCommentVM>> fetch(int pageIndex, int pageSize) {
        return mTaskViewData.getTaskComments(mTaskId, pageIndex, pageSize);
    }

    /**
     * The stream is returned without being subscribed; the caller subscribes to it and reads the
     * Boolean answer.
     */
    public Observable<Boolean> deleteComment(String discussionId) {
        return mTaskViewData.removeTaskComment(discussionId)
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.<Boolean>loadingDialog(mView))
                .compose(RxUtil.<Boolean>error(mView))
                .compose(this.<Boolean>bindToDestroyEvent());
    }
}
