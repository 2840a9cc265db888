/*
 * Opens the detail screen with the pic results of the last global search and its keywords, so that
 * screen can go on fetching further pages.
 */
package com.lorbedor.app.ui.search;

import android.view.View;

import com.lorbedor.app.models.PostImg;

import java.util.ArrayList;
import java.util.List;

/**
 * "View more" of the pic section: all its results, page by page, in their own list.
 */
class MorePicClickListener implements View.OnClickListener {

    private final GlobalSearchActivity activity;

    MorePicClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before any search result has arrived there is nothing to pass on.
        if (activity.globalSearch == null) {
            return;
        }
        // A missing pic section or list becomes an empty list. The list passed on is a new copy,
        // so the detail screen's list is separate from globalSearch's.
        List<PostImg> items = activity.globalSearch.getPostImgs() != null ? activity.globalSearch.getPostImgs().getPostImgs() : null;
        GlobalSearchDetailActivity.actionStartPic(activity, items != null ? new ArrayList<>(items) : new ArrayList<PostImg>(),
                activity.keywords);
    }
}
