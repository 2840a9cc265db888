/*
 * Turns the day picked in the date dialog into a zero-padded year-month-day text on the creating
 * activity, then has the activity redraw its deadline.
 */
package com.lorbedor.app.ui.task;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * The new task's deadline (a day).
 */
class ExpireDateCallback implements DatePickerDialog.OnDateSetListener {

    private final TaskCreateActivity activity;

    ExpireDateCallback(TaskCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months run from 0 to 11, so one is added. Locale.US keeps the digits ASCII
        // whatever the device language is.
        activity.expireDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        activity.initExpireDate();
    }
}
