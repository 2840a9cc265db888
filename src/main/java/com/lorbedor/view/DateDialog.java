package com.lorbedor.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker dialog of the first-generation task screens (month 0-based).
 */
public class DateDialog extends DatePickerDialog {

    public DateDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
