/*
 * Sends submitted text to the admin activity's search and reports it handled. Typing returns
 * false, so the search view keeps its default handling of text changes.
 */
package com.lorbedor.app.networkmanage;

import android.support.v7.widget.SearchView;

/**
 * A submitted search text filters the admin list by it.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    private final AdminListActivity activity;

    public SearchQueryListener(AdminListActivity activity) {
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
