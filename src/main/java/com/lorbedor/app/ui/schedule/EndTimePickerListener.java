package com.lorbedor.app.ui.schedule;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A new end time (an end before the start is refused when shown).
 */
class EndTimePickerListener implements TimePickerDialog.OnTimeSetListener {

    private final ScheduleCreateOrEditActivity activity;

    EndTimePickerListener(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.mSchedulePageData.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        activity.mSchedulePageData.endCalendar.set(Calendar.MINUTE, minute);
        activity.updateScheduleTime();
    }
}
