package com.lorbedor.app.ui.task;

import android.view.View;

/**
 * The search box opened: the advanced search panel steps aside.
 */
class SearchOpenListener implements View.OnClickListener {

    private final TaskListFragment fragment;

    SearchOpenListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchResults.clear();
        fragment.hasMoreSearchResults = false;
    }
}
