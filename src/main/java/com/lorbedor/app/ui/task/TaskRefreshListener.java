package com.lorbedor.app.ui.task;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the task centre loads projects, files and counts again.
 */
class TaskRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final TaskActivity activity;

    TaskRefreshListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.initData();
    }
}
