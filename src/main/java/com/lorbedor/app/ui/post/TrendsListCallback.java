package com.lorbedor.app.ui.post;

import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Post;

import java.util.List;

/**
 * A page of the feed: it replaces the list (refresh) or is added below (load more). A page
 * shorter than asked for means there are no more. An empty feed shows the empty view; a failed
 * refresh shows the error view.
 */
class TrendsListCallback extends RequestCallback<List<Post>> {

    private final TrendsActivity activity;

    TrendsListCallback(TrendsActivity activity) {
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
            activity.mPostList.addAll(data);
        }
        activity.hasMore = data != null && data.size() >= 20;
        activity.isLoadMore = false;
        activity.isRefresh = false;
        activity.mNewPostAdapter.notifyDataSetChanged();
        activity.showEmptyView(activity.mPostList.isEmpty());
    }

    @Override
    public void onFail(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.mRefreshLayout.setRefreshing(false);
        if (!activity.isLoadMore && activity.mPostList.isEmpty()) {
            activity.showErrorView(true);
        }
        activity.isLoadMore = false;
        activity.isRefresh = false;
    }
}
