/*
 * Fills a search row for a found document through the shared search-item base: the image from the
 * post user's avatar, the file's original name as title, and user name plus creation time as
 * subtitle.
 */
package com.lorbedor.app.adapters;

import android.content.Context;

import com.lorbedor.app.models.PostDoc;

import java.util.List;

/**
 * Documents found in posts: the file name, who posted it and when.
 */
public class DocSearchAdapter extends SearchItemAdapter<PostDoc> {

    public DocSearchAdapter(Context context, List<PostDoc> docs) {
        super(context, docs);
    }

    @Override
    String image(PostDoc item) {
        return avatar(item.getUser());
    }

    @Override
    CharSequence title(PostDoc item) {
        return item.getDetail() != null ? item.getDetail().getOriginal_filename() : "";
    }

    @Override
    String subtitle(PostDoc item) {
        String name = name(item.getUser());
        // A null name or time is left out, so a missing name gives only the time, and a missing
        // time gives the name followed by two spaces.
        return (name != null ? name + "  " : "") + (item.getCreate_time() != null ? item.getCreate_time() : "");
    }
}
