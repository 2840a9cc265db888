package com.lorbedor.app.ui.chat;

/**
 * Shows the refresh spinner once the history's layout is there.
 */
class RefreshStartRunnable implements Runnable {

    private final ChatHistoryActivity activity;

    RefreshStartRunnable(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
