package com.lorbedor.app.ui.task;

import android.view.View;

/**
 * Scrolls the new task's form to its end, where the share line is.
 */
class ScrollToBottomRunnable implements Runnable {

    private final TaskCreateActivity activity;

    ScrollToBottomRunnable(TaskCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.svMain.fullScroll(View.FOCUS_DOWN);
    }
}
