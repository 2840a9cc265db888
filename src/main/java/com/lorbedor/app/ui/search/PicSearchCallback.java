/*
 * Binds SearchPageCallback's paging to the detail activity's postPics list and its picAdapter,
 * which is told to redraw after each page is merged.
 */
package com.lorbedor.app.ui.search;

import com.lorbedor.app.models.PostImg;

import java.util.List;

/**
 * A page of pic results.
 */
class PicSearchCallback extends SearchPageCallback<PostImg> {

    PicSearchCallback(GlobalSearchDetailActivity activity) {
        super(activity);
    }

    @Override
    List<PostImg> list() {
        return activity.postPics;
    }

    @Override
    void notifyChanged() {
        activity.picAdapter.notifyDataSetChanged();
    }
}
