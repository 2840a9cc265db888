/*
 * Binds SearchPageCallback's paging to the detail activity's postDocs list and its docAdapter,
 * which is told to redraw after each page is merged.
 */
package com.lorbedor.app.ui.search;

import com.lorbedor.app.models.PostDoc;

import java.util.List;

/**
 * A page of doc results.
 */
class DocSearchCallback extends SearchPageCallback<PostDoc> {

    DocSearchCallback(GlobalSearchDetailActivity activity) {
        super(activity);
    }

    @Override
    List<PostDoc> list() {
        return activity.postDocs;
    }

    @Override
    void notifyChanged() {
        activity.docAdapter.notifyDataSetChanged();
    }
}
