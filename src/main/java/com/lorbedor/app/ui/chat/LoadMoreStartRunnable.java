package com.lorbedor.app.ui.chat;

/**
 * A further load has started: it is marked so no second one starts, and the spinner shows.
 */
class LoadMoreStartRunnable implements Runnable {

    private final ChatSearchContextActivity activity;

    LoadMoreStartRunnable(ChatSearchContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loading = true;
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
