package com.lorbedor.app.ui.schedule;

import com.lorbedor.app.views.CalendarDayView;

import java.util.Calendar;

/**
 * A day of the grid (or of the floating week) was tapped: it becomes the chosen day; a day of
 * another month turns the calendar to that month.
 */
class ItemClickListener implements CalendarDayView.OnItemClick {

    private final ScheduleCalendarFragment fragment;

    ItemClickListener(ScheduleCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnClick(CalendarDayView item) {
        Calendar date = item.getDate();
        if (date.get(Calendar.MONTH) != fragment.startOfMonth.get(Calendar.MONTH)) {
            if (date.before(fragment.startOfMonth)) {
                fragment.prevMonth();
            } else {
                fragment.nextMonth();
            }
        }
        fragment.selectDay(date);
    }
}
