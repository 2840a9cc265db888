package com.lorbedor.app.ui.schedule;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * A new end day (an end before the start is refused when shown).
 */
class EndDatePickerListener implements DatePickerDialog.OnDateSetListener {

    private final ScheduleCreateOrEditActivity activity;

    EndDatePickerListener(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.mSchedulePageData.endCalendar.set(year, month, dayOfMonth);
        activity.updateScheduleTime();
    }
}
