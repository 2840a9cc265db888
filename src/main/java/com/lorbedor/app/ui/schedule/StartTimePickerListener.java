/*
 * Sets the schedule start's hour and minute and keeps its date. It then moves the end so the
 * earlier gap between start and end is preserved, and redraws the times.
 */
package com.lorbedor.app.ui.schedule;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A new start time: the end moves with it, so the schedule keeps its length.
 */
class StartTimePickerListener implements TimePickerDialog.OnTimeSetListener {

    private final ScheduleCreateOrEditActivity activity;

    StartTimePickerListener(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar start = activity.mSchedulePageData.startCalendar;
        // The gap is taken before the start changes: start 09:00 and end 10:00 give 3,600,000 ms.
        long length = activity.mSchedulePageData.endCalendar.getTimeInMillis() - start.getTimeInMillis();
        start.set(Calendar.HOUR_OF_DAY, hourOfDay);
        start.set(Calendar.MINUTE, minute);
        // With that gap, picking 14:30 puts the end at 15:30 on the same day. Math.max turns a
        // negative gap into 0, so the end never falls before the new start.
        activity.mSchedulePageData.endCalendar.setTimeInMillis(start.getTimeInMillis() + Math.max(0, length));
        activity.updateScheduleTime();
    }
}
