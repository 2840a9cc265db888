/*
 * Receives the date chosen in a date-picker dialog. It stores the date as the DatePickerActivity's
 * endCalendar and writes it into that screen's end-date label.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalteza.utils.DateUtil;

import java.util.Calendar;

/**
 * The end date picked: kept and shown as yyyy-MM-dd.
 */
public class EndDateListener implements DatePickerDialog.OnDateSetListener {

    private final DatePickerActivity activity;

    public EndDateListener(DatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker months start at 0, as Calendar's do, so March arrives as 2 and passes
        // straight through; the time of day is set to 00:00:00.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        activity.endCalendar = calendar;
        activity.tv_endDate.setText(DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd"));
    }
}
