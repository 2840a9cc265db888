package com.lorbedor.app.ui.filecenter;

/**
 * Shows the pull-to-refresh spinner of the FileGlobalSearchActivity while a load runs (posted to the list so it
 * shows after layout).
 */
public class FileGlobalSearchStartTask implements Runnable {

    private final FileGlobalSearchActivity activity;

    public FileGlobalSearchStartTask(FileGlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.srlContainer.setRefreshing(true);
        }
    }
}
