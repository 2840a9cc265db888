package com.lorbedor.app.ui.search;

import android.view.View;

import com.lorbedor.app.models.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * "View more" of the post section: all its results, page by page, in their own list.
 */
class MorePostClickListener implements View.OnClickListener {

    private final GlobalSearchActivity activity;

    MorePostClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.globalSearch == null) {
            return;
        }
        List<Post> items = activity.globalSearch.getPosts() != null ? activity.globalSearch.getPosts().getPosts() : null;
        GlobalSearchDetailActivity.actionStartPost(activity, items != null ? new ArrayList<>(items) : new ArrayList<Post>(),
                activity.keywords);
    }
}
