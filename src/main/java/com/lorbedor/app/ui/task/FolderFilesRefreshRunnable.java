package com.lorbedor.app.ui.task;

/**
 * Shows the refresh spinner while the files and top projects load.
 */
class FolderFilesRefreshRunnable implements Runnable {

    private final TaskActivity activity;

    FolderFilesRefreshRunnable(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.srlMain.setRefreshing(true);
    }
}
