package com.lorbedor.app.ui.chat;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull before the first page is shown: the next older page.
 */
class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ChatHistoryActivity activity;

    HistoryRefreshListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestPage(ChatHistoryActivity.type_next);
    }
}
