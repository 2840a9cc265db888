package com.lorbedor.app.ui.schedule;

import android.view.ViewTreeObserver;

/**
 * Scrolling the calendar shows or hides the floating week row.
 */
class FloatScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    private final ScheduleCalendarFragment fragment;

    FloatScrollListener(ScheduleCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        fragment.updateFloatVisibility();
    }
}
