/*
 * Moves the schedule's start to a picked day, keeping its time of day, then shifts the end by the
 * same amount and redraws the shown times.
 */
package com.lorbedor.app.ui.schedule;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A new start day: the end moves with it, so the schedule keeps its length.
 */
class StartDatePickerListener implements DatePickerDialog.OnDateSetListener {

    private final ScheduleCreateOrEditActivity activity;

    StartDatePickerListener(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar start = activity.mSchedulePageData.startCalendar;
        // The gap is read before the start changes: for 10:00 to 11:30 it is 5,400,000 ms.
        long length = activity.mSchedulePageData.endCalendar.getTimeInMillis() - start.getTimeInMillis();
        start.set(year, month, dayOfMonth);
        // Moving that start to the 12th puts the end at 11:30 on the 12th. A negative gap is
        // clamped to 0, so the end equals the start.
        activity.mSchedulePageData.endCalendar.setTimeInMillis(start.getTimeInMillis() + Math.max(0, length));
        activity.updateScheduleTime();
    }
}
