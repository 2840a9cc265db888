package com.lorbedor.app.ui.chat;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh in paged mode: the pages have their buttons, so the spinner just stops.
 */
class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ChatHistoryActivity activity;

    PageRefreshListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
