/*
 * Routes a tap in GlobalSearchActivity's user result section to SearchResultOpener.
 */
package com.lorbedor.app.ui.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * A result of the user section opens where it lives.
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {

    private final GlobalSearchActivity activity;

    UserItemClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item goes in untyped; the opener picks the screen by its class and ignores
        // unknown types.
        SearchResultOpener.open(activity, parent.getAdapter().getItem(position));
    }
}
