package com.lorbedor.app.networkmanage;

import android.support.v7.widget.SearchView;

/**
 * The search of the department list closes: the filter is dropped and the whole list loads.
 */
public class DepartSearchCloseListener implements SearchView.OnCloseListener {

    private final DepartManageActivity activity;

    public DepartSearchCloseListener(DepartManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.isSearching = false;
        activity.search(null);
        return false;
    }
}
