package com.lorbedor.app.ui.schedule;

import com.lorbedor.app.views.CalendarDayView;

import java.util.Calendar;

/**
 * Draws the floating week row: the week of the chosen day.
 */
class FloatUpdateRunnable implements Runnable {

    private final ScheduleCalendarFragment fragment;

    FloatUpdateRunnable(ScheduleCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.selectedDay == null || fragment.startOfMonth == null) {
            return;
        }
        Calendar day = (Calendar) fragment.selectedDay.clone();
        day.setFirstDayOfWeek(fragment.startOfCalendar.getFirstDayOfWeek());
        int offset = day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek();
        if (offset < 0) {
            offset += 7;
        }
        day.add(Calendar.DAY_OF_MONTH, -offset);
        int activeMonth = fragment.startOfMonth.get(Calendar.MONTH);
        for (CalendarDayView view : fragment.floatDayViews) {
            MonthDataLoader.draw(fragment, view, day, activeMonth);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
