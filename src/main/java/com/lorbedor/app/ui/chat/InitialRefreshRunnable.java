package com.lorbedor.app.ui.chat;

/**
 * Shows the refresh spinner while the history's message count loads.
 */
class InitialRefreshRunnable implements Runnable {

    private final ChatHistoryActivity activity;

    InitialRefreshRunnable(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
