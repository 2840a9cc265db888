/*
 * Fills the search rows for posts from the author's avatar and the post's markup text, rendered by
 * text.
 */
package com.lorbedor.app.adapters;

import android.content.Context;

import com.lorbedor.app.models.Post;

import java.util.List;

/**
 * Posts found: the author's picture, the text, the author and time.
 */
public class PostSearchAdapter extends SearchItemAdapter<Post> {

    public PostSearchAdapter(Context context, List<Post> posts) {
        super(context, posts);
    }

    @Override
    String image(Post item) {
        return avatar(item.user);
    }

    @Override
    CharSequence title(Post item) {
        return text(item.text);
    }

    @Override
    String subtitle(Post item) {
        String name = name(item.user);
        // The name and time are joined by two spaces. With no name only the time remains, and with
        // neither the line is empty and bind hides it.
        return (name != null ? name + "  " : "") + (item.create_time != null ? item.create_time : "");
    }
}
