/*
 * Forwards a tap on any row of GlobalSearchDetailActivity's result list to SearchResultOpener with
 * the adapter's item at that position, so the detail screen opens results the same way the
 * overview does.
 */
package com.lorbedor.app.ui.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * A result opens where it lives.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

    private final GlobalSearchDetailActivity activity;

    SearchItemClickListener(GlobalSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultOpener.open(activity, parent.getAdapter().getItem(position));
    }
}
