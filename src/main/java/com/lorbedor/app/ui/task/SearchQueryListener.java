/*
 * Drives the list fragment's keyword search from the search box. A submitted keyword starts a
 * search from the first page, and an empty box brings back the normal task list.
 */
package com.lorbedor.app.ui.task;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;

/**
 * Submitting a search looks for tasks with the words; an empty search shows the list again.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {

    private final TaskListFragment fragment;

    SearchQueryListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The keyword is trimmed, so a query of only spaces counts as empty.
        fragment.searchKeyword = query != null ? query.trim() : "";
        if (TextUtils.isEmpty(fragment.searchKeyword)) {
            fragment.showTaskList();
        } else {
            TaskListFragment.startSearchTasks(fragment, true);
        }
        // Returning true tells the SearchView the submit was handled here.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The list is restored only when the box is cleared after a search, not on every empty
        // change, so typing into an already empty box does nothing.
        if (TextUtils.isEmpty(newText) && !TextUtils.isEmpty(fragment.searchKeyword)) {
            fragment.searchKeyword = "";
            fragment.showTaskList();
        }
        // Returning false leaves the SearchView's own handling of the typing in place.
        return false;
    }
}
