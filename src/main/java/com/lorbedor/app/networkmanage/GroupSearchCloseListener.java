package com.lorbedor.app.networkmanage;

import android.support.v7.widget.SearchView;

/**
 * The search of the group list closes: the filter is dropped and the whole list loads.
 */
public class GroupSearchCloseListener implements SearchView.OnCloseListener {

    private final GroupActivity activity;

    public GroupSearchCloseListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.isSearching = false;
        activity.search(null);
        return false;
    }
}
