/*
 * Loads the next page once the list is scrolled down to its last row, using the search paging
 * while a keyword is set and the normal task paging otherwise.
 */
package com.lorbedor.app.ui.task;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolling to the end of the list loads the next page (of the search's results while
 * searching), while there are more.
 */
class ListScrollListener extends RecyclerView.OnScrollListener {

    private final TaskListFragment fragment;

    ListScrollListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count, so upward scrolls and layout passes with dy of 0 never
        // start a load.
        if (dy <= 0) {
            return;
        }
        int last = fragment.layoutManager.findLastVisibleItemPosition();
        // Example: with 20 rows the last index is 19, so a load starts only when row 19 is
        // visible.
        if (last < fragment.taskAdapter.getItemCount() - 1) {
            return;
        }
        boolean searching = fragment.searchKeyword != null && fragment.searchKeyword.length() > 0;
        // Each branch checks its own "more" and "loading" flags, so a page request already running
        // is not sent twice.
        if (searching && fragment.hasMoreSearchResults && !fragment.isSearchLoading) {
            TaskListFragment.startSearchTasks(fragment, false);
        } else if (!searching && fragment.hasMoreTasks && !fragment.isTasksLoading) {
            // The flag is cleared before the next page is requested, as the other reload paths
            // also do.
            fragment.isDataLoaded = false;
            TaskListFragment.startLoadTasks(fragment, false, false, false);
        }
    }
}
