package com.lorbedor.presentation.ui.post.ipresenter;

import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.model.PostFilter;

/**
 * Loads and changes the posts of a list. Lists page backwards: lastPostId / the filter's mMaxId is
 * the autoId of the oldest post shown (0: from the newest).
 */
public interface IPostListPresenter extends IPresenter {

    void getAllPost(PostFilter postFilter);

    /**
     * The posts the user replied to, paged by the comment id of the last one shown (null: first
     * page).
     */
    void getPostRepliedByMe(String lastCommentId);

    void getGroupPost(String groupId, long lastPostId);

    void getUserPost(String accountId, long lastPostId);

    void getTagPost(String tag, long lastPostId);

    /**
     * Likes the post, or takes the like back when it is liked.
     */
    void updateLikePost(int postPosition, Post post);

    /**
     * Adds the post to the favourites, or removes it when it is one.
     */
    void updateCollectPost(int postPosition, Post post);

    /**
     * Casts the vote: the options at selectIndexs of the post's vote.
     */
    void vote(int postPosition, String postId, Integer... selectIndexs);
}
