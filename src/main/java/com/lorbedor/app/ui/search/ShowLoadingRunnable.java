package com.lorbedor.app.ui.search;

/**
 * Shows the refresh spinner while a page of results loads.
 */
class ShowLoadingRunnable implements Runnable {

    private final GlobalSearchDetailActivity activity;

    ShowLoadingRunnable(GlobalSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
