package com.lorbedor.app.ui.chat;

/**
 * Shows the refresh spinner while a history page loads.
 */
class PageLoadStartRunnable implements Runnable {

    private final ChatHistoryActivity activity;

    PageLoadStartRunnable(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
