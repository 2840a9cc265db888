/*
 * Fills the search rows for pictures. The picture is the thumbnail if the item has one, else the
 * middle-sized picture. The title is the original file name, and the line below is the poster's
 * name, hidden when there is no user.
 */
package com.lorbedor.app.adapters;

import android.content.Context;

import com.lorbedor.app.models.PostImg;

import java.util.List;

/**
 * Pictures found in posts: the picture, its file name, who posted it.
 */
public class PicSearchAdapter extends SearchItemAdapter<PostImg> {

    public PicSearchAdapter(Context context, List<PostImg> pics) {
        super(context, pics);
    }

    @Override
    String image(PostImg item) {
        return item.getThumbnail_pic() != null ? item.getThumbnail_pic() : item.getMiddle_pic();
    }

    @Override
    CharSequence title(PostImg item) {
        return item.getOriginal_filename();
    }

    @Override
    String subtitle(PostImg item) {
        return name(item.getUser());
    }
}
