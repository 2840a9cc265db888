package com.lorbedor.presentation.ui.post.view;

import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostReply;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The detail page of one post (PostDetailActivity).
 */
public interface IPostDetailView extends IBaseView {

    /**
     * The post as it is now (loaded, liked, favourited or voted).
     */
    void showPost(Post post);

    /**
     * The post cannot be read (deleted, or not visible to the user).
     */
    void showPostError(Throwable e);

    void showReplies(List<PostReply> replies);

    void onPostDeleted(Post post);
}
