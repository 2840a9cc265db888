/*
 * Opens the detail screen with the faq results of the last global search and its keywords, so that
 * screen can go on fetching further pages.
 */
package com.lorbedor.app.ui.search;

import android.view.View;

import com.lorbedor.app.models.PostFaq;

import java.util.ArrayList;
import java.util.List;

/**
 * "View more" of the faq section: all its results, page by page, in their own list.
 */
class MoreFaqClickListener implements View.OnClickListener {

    private final GlobalSearchActivity activity;

    MoreFaqClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before any search result has arrived there is nothing to pass on.
        if (activity.globalSearch == null) {
            return;
        }
        // A missing faq section or list becomes an empty list. The list passed on is a new copy,
        // so the detail screen's list is separate from globalSearch's.
        List<PostFaq> items = activity.globalSearch.getPostFaqs() != null ? activity.globalSearch.getPostFaqs().getPostFaqs() : null;
        GlobalSearchDetailActivity.actionStartFaq(activity, items != null ? new ArrayList<>(items) : new ArrayList<PostFaq>(),
                activity.keywords);
    }
}
