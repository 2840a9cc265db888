package com.lorbedor.app.ui.search;

/**
 * Shows the refresh spinner while the search runs.
 */
class InitDataRunnable implements Runnable {

    private final GlobalSearchActivity activity;

    InitDataRunnable(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
