package com.lorbedor.app.ui.post;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolling to the last post loads the next page (unless one is loading or there are no more);
 * scrolling the feed closes the floating menu.
 */
class PostScrollListener extends RecyclerView.OnScrollListener {

    private final TrendsActivity activity;

    PostScrollListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || activity.isLoadMore || activity.mRefreshLayout.isRefreshing()) {
            return;
        }
        int last = activity.mLayoutManager.findLastVisibleItemPosition();
        if (last >= activity.mPostList.size() - 1 && !activity.mPostList.isEmpty()) {
            if (activity.mPostFilter == TrendsActivity.FILTER_MY_REPLY) {
                if (activity.hasMore) {
                    activity.isLoadMore = true;
                    activity.getReplyByMePostTask(1);
                }
            } else {
                activity.loadMore();
            }
        }
    }
}
