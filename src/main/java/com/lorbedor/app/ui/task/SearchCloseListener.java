package com.lorbedor.app.ui.task;

import android.support.v7.widget.SearchView;

/**
 * The search box closed: the task list shows again.
 */
class SearchCloseListener implements SearchView.OnCloseListener {

    private final TaskListFragment fragment;

    SearchCloseListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        fragment.searchKeyword = "";
        fragment.showTaskList();
        return false;
    }
}
