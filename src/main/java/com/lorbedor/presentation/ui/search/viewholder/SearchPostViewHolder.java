/*
 * Maps a post hit onto the shared search row: the author's avatar beside the post text, with the
 * keyword marked in the text.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.view.ViewGroup;

import com.lorbedor.data.model.net.search.GlobalSearch;

/**
 * A post found by the search: its author and text.
 */
public class SearchPostViewHolder extends SearchRowBaseViewHolder {

    public SearchPostViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
    }

    /**
     * Without a user, the picture is hidden and the second line shows the post's creation time
     * instead of a name.
     */
    public void bind(GlobalSearch.PostsWrapperEntity.PostsEntity post, boolean isLast, String keyword) {
        show(post.user != null ? post.user.avatar : null, post.content,
                post.user != null ? post.user.fullName : post.createTime, keyword, isLast);
    }

    public void bind(GlobalSearch.PostsWrapperEntity.PostsEntity post, String keyword) {
        bind(post, false, keyword);
    }
}
