package com.lorbedor.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and date-then-time picker dialogs of the first-generation schedule screens.
 */
public class DateTimePicker {

    private DateTimePicker() {
    }

    /** A date picker starting at the date (today when null). */
    public static void showDatePicker(Context context, Date date, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = calendarOf(date);
        new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A date picker and, once a date is set, a 24-hour time picker, both starting at the date
     * (now when null). The listener hears the date, then the time.
     */
    public static <T extends DatePickerDialog.OnDateSetListener & TimePickerDialog.OnTimeSetListener> void showDateTimePicker(
            final Context context, Date date, final T listener) {
        final Calendar calendar = calendarOf(date);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                listener.onDateSet(view, year, month, dayOfMonth);
                new TimePickerDialog(context, listener, calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }
}
