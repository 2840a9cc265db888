package com.lorbedor.app.ui.post;

/**
 * Shows the refresh spinner while a page of the posts I replied to loads.
 */
class ReplyRefreshRunnable implements Runnable {

    private final TrendsActivity activity;

    ReplyRefreshRunnable(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mRefreshLayout.setRefreshing(true);
    }
}
