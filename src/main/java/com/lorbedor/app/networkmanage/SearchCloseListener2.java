package com.lorbedor.app.networkmanage;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * The admin search closes: the "add" action shows again and the whole list is loaded.
 */
public class SearchCloseListener2 implements SearchView.OnCloseListener {

    private final AdminListActivity activity;
    private final MenuItem addItem;

    public SearchCloseListener2(AdminListActivity activity, MenuItem addItem) {
        this.activity = activity;
        this.addItem = addItem;
    }

    @Override
    public boolean onClose() {
        activity.isSearching = false;
        if (addItem != null) {
            addItem.setVisible(true);
        }
        activity.search("");
        return false;
    }
}
