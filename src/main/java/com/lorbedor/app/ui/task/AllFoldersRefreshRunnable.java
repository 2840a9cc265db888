package com.lorbedor.app.ui.task;

/**
 * Shows the refresh spinner while the projects load.
 */
class AllFoldersRefreshRunnable implements Runnable {

    private final TaskActivity activity;

    AllFoldersRefreshRunnable(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.srlMain.setRefreshing(true);
    }
}
