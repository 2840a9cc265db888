package com.lorbedor.presentation.ui.post.event;

import com.lorbedor.data.model.net.post.Post;

/**
 * A post changed on its detail page (liked, favourited, voted, replied) or was deleted
 * (isDelete); lists replace or drop their copy.
 */
public class PostDetailChangeEvent {
    public Post mPost;
    public boolean isDelete;

    public PostDetailChangeEvent(Post post, boolean isDelete) {
        mPost = post;
        this.isDelete = isDelete;
    }
}
