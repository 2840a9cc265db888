package com.lorbedor.app.ui.search;

import android.view.View;

/**
 * The search box opens with the kept keywords offered.
 */
class SearchOpenListener implements View.OnClickListener {

    private final GlobalSearchActivity activity;

    SearchOpenListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterAutoComplete(activity.keywords);
    }
}
