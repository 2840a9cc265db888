/*
 * Stores the picked day as the activity's start Calendar and shows it in the start-date field as
 * yyyy-MM-dd.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lorbedor.util.DateUtil;

import java.util.Calendar;

/**
 * The picked start date of the bill filter, shown and kept for "OK".
 */
public class StartDatePickedCallback implements DatePickerDialog.OnDateSetListener {

	private final DatePickerActivity activity;

	public StartDatePickedCallback(DatePickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar picked = Calendar.getInstance();
		// clear() drops the current time, so the stored value is midnight of the picked day; the
		// month stays zero-based as DatePicker passes it.
		picked.clear();
		picked.set(year, month, day);
		activity.startCalendar = picked;
		activity.tv_startDate.setText(DateUtil.format(picked.getTime(), "yyyy-MM-dd"));
	}
}
