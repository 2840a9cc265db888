package com.lorbedor.app.ui.task;

/**
 * Shows the refresh spinner while the task list loads.
 */
class RefreshStartRunnable implements Runnable {

    private final TaskListFragment fragment;

    RefreshStartRunnable(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
