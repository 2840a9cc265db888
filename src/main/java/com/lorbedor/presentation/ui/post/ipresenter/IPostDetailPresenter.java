package com.lorbedor.presentation.ui.post.ipresenter;

import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The detail page of one post (PostDetailActivity).
 */
public interface IPostDetailPresenter extends IPresenter {

    void getPostDetail(String postId);

    void getPostReply(String postId);

    /**
     * Likes the post, or takes the like back when it is liked.
     */
    void updateLikePost(Post post);

    /**
     * Adds the post to the favourites, or removes it when it is one.
     */
    void updateCollectPost(Post post);

    void vote(Post post, Integer... selectIndexs);

    void deletePost(Post post);

    void deleteReply(String postId, String replyId);
}
