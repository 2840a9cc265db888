package com.lorbedor.app.ui.post;

import com.lorbedor.app.views.RefreshLayout;

/**
 * Pulling the feed reloads it from the top, for the filter and type chosen (the posts I replied
 * to have their own list).
 */
class PostRefreshListener implements RefreshLayout.OnRefreshListener {

    private final TrendsActivity activity;

    PostRefreshListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isRefresh = true;
        activity.isLoadMore = false;
        activity.hasMore = true;
        if (activity.mPostFilter == TrendsActivity.FILTER_MY_REPLY) {
            activity.getReplyByMePostTask(0);
        } else {
            activity.initData();
        }
    }
}
