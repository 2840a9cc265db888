/*
 * Builds a day-and-hour chooser in code: a DatePicker stacked over a 0 to 23 hour picker inside an
 * AlertDialog, both seeded from one Calendar. Pressing OK reads both pickers into a fresh
 * Calendar, with minutes and seconds zero, and passes the result to the listener. Pressing cancel
 * calls nothing.
 */
package com.lorbedor.view.wheelview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A picker of a day and an hour (minutes 0), such as a vote's deadline.
 */
public class WheelDatePicker {

    private WheelDatePicker() {
    }

    /** Shows the picker starting at the date (the next full hour when null). */
    public static void show(Activity activity, final OnTimeSelectedListener listener, Date date) {
        final Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        } else {
            // With no date given, the start is one hour from now, so the hour picker shows the
            // next hour; for example, at 14:37 it starts on 15.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        datePicker.setCalendarViewShown(false);
        // The change listener is null because the date is read only when OK is pressed, not
        // tracked as it changes.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        layout.addView(datePicker);
        final NumberPicker hourPicker = new NumberPicker(activity);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        hourPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Shows each hour as a whole hour with two digits; for example, 9 shows as 09:00.
                return String.format(Locale.US, "%02d:00", value);
            }
        });
        layout.addView(hourPicker);

        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // clear() drops the milliseconds that getInstance carried, so the result
                        // falls exactly on the hour.
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                hourPicker.getValue(), 0, 0);
                        listener.onTimeSelected(picked.getTime());
                    }
                })
                .show();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(Date date);
    }
}
