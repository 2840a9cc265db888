package com.lorbedor.app.ui.schedule;

/**
 * The calendar starts at its top, with the floating week row hidden.
 */
class InitScrollRunnable implements Runnable {

    private final ScheduleCalendarFragment fragment;

    InitScrollRunnable(ScheduleCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.scrollTo(0, 0);
        fragment.updateFloatVisibility();
    }
}
