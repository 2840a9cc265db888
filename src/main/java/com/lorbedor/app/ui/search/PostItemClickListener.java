/*
 * Forwards a tap on a post result row to SearchResultOpener with the adapter's item at that
 * position, so the opening logic is shared with every other result section.
 */
package com.lorbedor.app.ui.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * A result of the post section opens where it lives.
 */
class PostItemClickListener implements AdapterView.OnItemClickListener {

    private final GlobalSearchActivity activity;

    PostItemClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultOpener.open(activity, parent.getAdapter().getItem(position));
    }
}
