package com.lorbedor.app.ui.chat;

/**
 * Shows the refresh spinner while the messages around the hit load.
 */
class ContextInitRunnable implements Runnable {

    private final ChatSearchContextActivity activity;

    ContextInitRunnable(ChatSearchContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
