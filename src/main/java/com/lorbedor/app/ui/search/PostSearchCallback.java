/*
 * Binds SearchPageCallback's paging to the detail activity's posts list and its postAdapter, which
 * is told to redraw after each page is merged.
 */
package com.lorbedor.app.ui.search;

import com.lorbedor.app.models.Post;

import java.util.List;

/**
 * A page of post results.
 */
class PostSearchCallback extends SearchPageCallback<Post> {

    PostSearchCallback(GlobalSearchDetailActivity activity) {
        super(activity);
    }

    @Override
    List<Post> list() {
        return activity.posts;
    }

    @Override
    void notifyChanged() {
        activity.postAdapter.notifyDataSetChanged();
    }
}
