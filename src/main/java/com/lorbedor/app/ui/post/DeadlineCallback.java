/*
 * Sets the vote deadline in two steps. The picked date goes onto a copy of the current end time, a
 * time picker then sets the hour, and only then is the copy stored and the label updated.
 */
package com.lorbedor.app.ui.post;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lorbedor.app.utils.DialogUtil;
import com.dalteza.utils.DateUtil;

import java.util.Calendar;

/**
 * The vote's deadline: the picked day, then its hour; shown to the hour.
 */
class DeadlineCallback implements DatePickerDialog.OnDateSetListener {

    private final SendVoteActivity activity;

    DeadlineCallback(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Cloning leaves calEndTime unchanged if the time picker is dismissed without a choice.
        final Calendar picked = (Calendar) activity.calEndTime.clone();
        picked.set(year, month, dayOfMonth);
        DialogUtil.showTimePickerDialog(activity, picked, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                // Minutes and seconds are zeroed so the deadline falls on the hour: picking 14:35
                // stores 14:00:00, and the label ends in "14时".
                picked.set(Calendar.MINUTE, 0);
                picked.set(Calendar.SECOND, 0);
                activity.calEndTime = picked;
                activity.tvDeadLine.setText(DateUtil.getStr(picked.getTime(), "yyyy-MM-dd HH") + "时");
            }
        });
    }
}
