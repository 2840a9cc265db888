/*
 * Binds SearchPageCallback's paging to the detail activity's postFaqs list and its faqAdapter,
 * which is told to redraw after each page is merged.
 */
package com.lorbedor.app.ui.search;

import com.lorbedor.app.models.PostFaq;

import java.util.List;

/**
 * A page of faq results.
 */
class FaqSearchCallback extends SearchPageCallback<PostFaq> {

    FaqSearchCallback(GlobalSearchDetailActivity activity) {
        super(activity);
    }

    @Override
    List<PostFaq> list() {
        return activity.postFaqs;
    }

    @Override
    void notifyChanged() {
        activity.faqAdapter.notifyDataSetChanged();
    }
}
