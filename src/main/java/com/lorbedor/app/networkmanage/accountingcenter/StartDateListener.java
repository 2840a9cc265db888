/*
 * Turns the day picked in the dialog into a Calendar and stores it as the activity's start date.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalteza.utils.DateUtil;

import java.util.Calendar;

/**
 * The start date picked: kept and shown as yyyy-MM-dd.
 */
public class StartDateListener implements DatePickerDialog.OnDateSetListener {

    private final DatePickerActivity activity;

    public StartDateListener(DatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker's month is 0-based (January = 0), as Calendar.set expects; the time is set to
        // 00:00:00 so the start is the beginning of the picked day.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        activity.startCalendar = calendar;
        activity.tv_startDate.setText(DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd"));
    }
}
