package com.lorbedor.app.ui.task;

import com.lorbedor.app.views.RefreshLayout;

/**
 * Pulling the list loads it again from the first page (the search's results while searching).
 */
class RefreshListener implements RefreshLayout.OnRefreshListener {

    private final TaskListFragment fragment;

    RefreshListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.searchKeyword != null && fragment.searchKeyword.length() > 0) {
            TaskListFragment.startSearchTasks(fragment, true);
        } else {
            fragment.isDataLoaded = false;
            TaskListFragment.startLoadTasks(fragment, false, true, false);
        }
    }
}
