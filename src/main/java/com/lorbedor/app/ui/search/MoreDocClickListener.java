/*
 * Opens the detail screen with the doc results of the last global search and its keywords, so that
 * screen can go on fetching further pages.
 */
package com.lorbedor.app.ui.search;

import android.view.View;

import com.lorbedor.app.models.PostDoc;

import java.util.ArrayList;
import java.util.List;

/**
 * "View more" of the doc section: all its results, page by page, in their own list.
 */
class MoreDocClickListener implements View.OnClickListener {

    private final GlobalSearchActivity activity;

    MoreDocClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before any search result has arrived there is nothing to pass on.
        if (activity.globalSearch == null) {
            return;
        }
        // A missing doc section or list becomes an empty list. The list passed on is a new copy,
        // so the detail screen's list is separate from globalSearch's.
        List<PostDoc> items = activity.globalSearch.getPostDocs() != null ? activity.globalSearch.getPostDocs().getPostDocs() : null;
        GlobalSearchDetailActivity.actionStartDoc(activity, items != null ? new ArrayList<>(items) : new ArrayList<PostDoc>(),
                activity.keywords);
    }
}
