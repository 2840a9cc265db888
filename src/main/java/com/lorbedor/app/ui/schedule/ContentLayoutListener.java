package com.lorbedor.app.ui.schedule;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lorbedor.R;

/**
 * Once the calendar is laid out: the scroll from which the floating week row shows (the grid
 * scrolled up to its last row) and the least height of the day's list (what is visible under
 * that row).
 */
class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ScheduleCalendarFragment fragment;
    private final ViewTreeObserver observer;

    ContentLayoutListener(ScheduleCalendarFragment fragment, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        View container = fragment.getView() != null ? fragment.getView().findViewById(R.id.rl_frag_calendar_container) : null;
        if (container == null || container.getHeight() == 0) {
            return;
        }
        fragment.scrollThreshold = container.getHeight() - fragment.dayCellHeight;
        fragment.minListHeight = fragment.scrollVisibleContent.getHeight() - fragment.dayCellHeight;
        if (observer.isAlive()) {
            observer.removeGlobalOnLayoutListener(this);
        } else {
            fragment.scrollVisibleContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        fragment.updateListHeight();
    }
}
