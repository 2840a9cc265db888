package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The comments tab of a task.
 */
public interface ITaskCommentView extends IBaseLoadMoreView {

    void setOnTaskCommentDeletedListener(OnTaskCommentDeletedListener onTaskCommentDeletedListener);

    /**
     * Told after a comment was deleted, so tabs that show its files and log can refresh.
     */
    interface OnTaskCommentDeletedListener {
        void onTaskCommentDeleted();
    }
}
