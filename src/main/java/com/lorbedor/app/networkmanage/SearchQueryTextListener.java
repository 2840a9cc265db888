/*
 * Sends submitted words to the user list's search and reports them handled. Typing returns false,
 * so the search view keeps its default handling of text changes.
 */
package com.lorbedor.app.networkmanage;

import android.support.v7.widget.SearchView;

/**
 * Submitted search words filter the user list.
 */
public class SearchQueryTextListener implements SearchView.OnQueryTextListener {

    private final UserListActivity activity;

    public SearchQueryTextListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
