package com.lorbedor.app.ui.task;

/**
 * Shows the refresh spinner while a task search runs.
 */
class SearchStartRunnable implements Runnable {

    private final TaskListFragment fragment;

    SearchStartRunnable(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
