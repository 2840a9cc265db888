package com.lorbedor.app.ui.chat;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull in search mode: the next page of results.
 */
class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ChatHistoryActivity activity;

    SearchRefreshListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.search(ChatHistoryActivity.loadMore);
    }
}
