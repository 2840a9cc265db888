package com.lorbedor.app.ui.schedule;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sideways fling over the calendar turns the month (to the left: the next one). Other touches
 * go on to the calendar.
 */
class InterceptTouchListener implements View.OnTouchListener {

    private final ScheduleCalendarFragment fragment;
    private final GestureDetector detector;

    InterceptTouchListener(final ScheduleCalendarFragment fragment) {
        this.fragment = fragment;
        detector = new GestureDetector(fragment.getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)
                        || Math.abs(e2.getX() - e1.getX()) < fragment.dayCellHeight) {
                    return false;
                }
                if (velocityX < 0) {
                    fragment.nextMonth();
                } else {
                    fragment.prevMonth();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
