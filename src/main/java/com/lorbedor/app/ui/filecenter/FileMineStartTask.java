package com.lorbedor.app.ui.filecenter;

/**
 * Shows the pull-to-refresh spinner of the FileMineActivity while a load runs (posted to the list so it
 * shows after layout).
 */
public class FileMineStartTask implements Runnable {

    private final FileMineActivity activity;

    public FileMineStartTask(FileMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.srlContainer.setRefreshing(true);
        }
    }
}
