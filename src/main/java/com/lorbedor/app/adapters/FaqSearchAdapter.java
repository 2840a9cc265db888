/*
 * Fills a search row for a found question through the shared search-item base: the image from the
 * asker's avatar, the question text (passed through the base's text helper) as title, and the
 * reply count string as subtitle.
 */
package com.lorbedor.app.adapters;

import android.content.Context;

import com.lorbedor.app.models.PostFaq;

import java.util.List;

/**
 * Questions found: who asked, the question, its replies.
 */
public class FaqSearchAdapter extends SearchItemAdapter<PostFaq> {

    public FaqSearchAdapter(Context context, List<PostFaq> faqs) {
        super(context, faqs);
    }

    @Override
    String image(PostFaq item) {
        return avatar(item.getUser());
    }

    @Override
    CharSequence title(PostFaq item) {
        return text(item.getText());
    }

    @Override
    String subtitle(PostFaq item) {
        return item.getReply_count();
    }
}
