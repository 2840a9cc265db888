/*
 * Finishes the search activity when its SearchView closes.
 */
package com.lorbedor.app.ui.search;

import android.support.v7.widget.SearchView;

/**
 * Closing the search box leaves the search.
 */
class SearchCloseListener implements SearchView.OnCloseListener {

    private final GlobalSearchActivity activity;

    SearchCloseListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.finish();
        // Returning true tells the SearchView the close is handled, so it skips its own clearing
        // and collapsing.
        return true;
    }
}
