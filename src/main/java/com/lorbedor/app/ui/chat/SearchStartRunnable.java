package com.lorbedor.app.ui.chat;

/**
 * Shows the refresh spinner while a history search runs.
 */
class SearchStartRunnable implements Runnable {

    private final ChatHistoryActivity activity;

    SearchStartRunnable(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
