/*
 * Supplies pages of one project's comments to the paging in BaseTaskTabPresenter and deletes
 * single comments, both through TaskViewData.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

/**
 * The comments of a project (its discussion), newest first, and deleting one.
 */
public class ProjectCommentsPresenter<T extends ITaskCommentView> extends BaseTaskTabPresenter<T, DiscussionVM> {

    private final TaskViewData mTaskViewData;
    private String mFolderId;

    public ProjectCommentsPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    /**
     * Must be called before any page is fetched, because fetch queries mFolderId as the project.
     */
    public void setFolderId(String folderId) {
        mFolderId = folderId;
    }

    @Override
    protected Observable<List<DiscussionVM>> fetch(int pageIndex, int pageSize) {
        // pageIndex and pageSize are passed straight through from the base class's paging.
        return mTaskViewData.getProjectComments(mFolderId, pageIndex, pageSize);
    }

    /**
     * Returns the composed stream without subscribing to it; the caller subscribes and reads the
     * Boolean answer.
     */
    public Observable<Boolean> deleteComment(String discussionId) {
        return mTaskViewData.removeProjectComment(discussionId)
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.<Boolean>loadingDialog(mView))
                .compose(RxUtil.<Boolean>error(mView))
                .compose(this.<Boolean>bindToDestroyEvent());
    }
}
