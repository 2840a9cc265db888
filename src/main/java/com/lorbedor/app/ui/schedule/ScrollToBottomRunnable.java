package com.lorbedor.app.ui.schedule;

import android.view.View;

/**
 * Scrolls the editor to its end, where the share line is.
 */
class ScrollToBottomRunnable implements Runnable {

    private final ScheduleCreateOrEditActivity activity;

    ScrollToBottomRunnable(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.svMain.fullScroll(View.FOCUS_DOWN);
    }
}
