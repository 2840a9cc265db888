package com.lorbedor.app.ui.chat;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the list loads the next messages, unless a load runs or there are no more.
 */
class ContextRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ChatSearchContextActivity activity;

    ContextRefreshListener(ChatSearchContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.isLoadable && !activity.loading) {
            activity.loadMore();
        } else {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
