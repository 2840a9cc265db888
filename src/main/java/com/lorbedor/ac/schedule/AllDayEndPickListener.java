/*
 * Stores the picked day as the end of an all-day schedule and shows it as yyyy-MM-dd.
 */
package com.lorbedor.ac.schedule;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lorbedor.util.DateUtil;

import java.util.Calendar;

/**
 * The picked last day of an all-day schedule (the order is checked when saving).
 */
public class AllDayEndPickListener implements DatePickerDialog.OnDateSetListener {

	private final ModifyActivity activity;

	public AllDayEndPickListener(ModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// Starting from the current end keeps its time of day, and only year, month (0-based, as
		// the picker gives it) and day change. With no end yet, the clock time is the current
		// time.
		Calendar picked = Calendar.getInstance();
		if (activity.endTime != null) {
			picked.setTime(activity.endTime);
		}
		picked.set(year, month, day);
		activity.endTime = picked.getTime();
		activity.sch_tv_mo_end_time.setText(DateUtil.formatDate(activity.endTime, "yyyy-MM-dd"));
	}
}
