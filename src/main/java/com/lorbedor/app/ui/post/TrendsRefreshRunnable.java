package com.lorbedor.app.ui.post;

/**
 * Shows the refresh spinner while a page of the feed loads.
 */
class TrendsRefreshRunnable implements Runnable {

    private final TrendsActivity activity;

    TrendsRefreshRunnable(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mRefreshLayout.setRefreshing(true);
    }
}
