package com.lorbedor.app.ui.post;

import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Post;

import java.util.List;

/**
 * A page of the posts I replied to (the replies come as posts): replacing the list, or added
 * below it when loading more; a page shorter than asked for means there are no more.
 */
class ReplyByMeCallback extends RequestCallback<List<Post>> {

    private final TrendsActivity activity;

    ReplyByMeCallback(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, List<Post> data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.mRefreshLayout.setRefreshing(false);
        activity.showErrorView(false);
        if (!activity.isLoadMore) {
            activity.mPostList.clear();
        }
        if (data != null) {
            for (Post post : data) {
                post.type = Post.TYPE_REPLY;
            }
            activity.mPostList.addAll(data);
        }
        activity.hasMore = data != null && data.size() >= 20;
        activity.isLoadMore = false;
        activity.mNewPostAdapter.notifyDataSetChanged();
        activity.showEmptyView(activity.mPostList.isEmpty());
    }

    @Override
    public void onFail(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.mRefreshLayout.setRefreshing(false);
        activity.isLoadMore = false;
        if (activity.mPostList.isEmpty()) {
            activity.showErrorView(true);
        }
    }
}
