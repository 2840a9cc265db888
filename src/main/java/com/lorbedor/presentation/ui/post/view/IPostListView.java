package com.lorbedor.presentation.ui.post.view;

import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.post.event.PostDetailChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.SendPostResultEvent;

import java.util.List;

/**
 * A list of posts (PostListActivity, PostListFragment).
 */
public interface IPostListView extends IBaseView {

    /**
     * Loads the first page, or the next one while loading more.
     */
    void doUpdatePostTask();

    /**
     * A page arrived: it replaces the list, or is appended while loading more.
     */
    void refreshPostList(List<Post> postList);

    void handleEmptyView(boolean isShowEmpty);

    void handleHasMore(boolean hasMore);

    void onReplyPostResult(PostReplyResultEvent postReplyResultEvent);

    void onSendPostResult(SendPostResultEvent sendPostResultEvent);

    void onPostDetailChange(PostDetailChangeEvent postDetailChangeEvent);

    /**
     * The vote on the post at postPosition was cast; post is the post as it is now.
     */
    void voteSuccess(int postPosition, Post post);

    void showErrorView();

    /**
     * A post of the list changed in place (liked, favourited).
     */
    void updateItem();
}
