package com.lorbedor.app.networkmanage;

import android.support.v7.widget.SearchView;

/**
 * The user search closes: the search words are dropped and the list reloads.
 */
public class SearchCloseListener implements SearchView.OnCloseListener {

    private final UserListActivity activity;

    public SearchCloseListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.search("");
        return false;
    }
}
