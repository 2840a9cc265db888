/*
 * Sets the start of an all-day schedule to the picked day, keeping its time of day, and pulls the
 * end along whenever it would fall before the new start.
 */
package com.lorbedor.ac.schedule;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lorbedor.util.DateUtil;

import java.util.Calendar;

/**
 * The picked first day of an all-day schedule; a last day before it moves along to it.
 */
public class AllDayStartPickListener implements DatePickerDialog.OnDateSetListener {

	private final ModifyActivity activity;

	public AllDayStartPickListener(ModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// Starts from the current start so its hour and minute survive the pick. With no start
		// yet, the current time is used.
		Calendar picked = Calendar.getInstance();
		if (activity.startTime != null) {
			picked.setTime(activity.startTime);
		}
		picked.set(year, month, day);
		activity.startTime = picked.getTime();
		activity.sch_tv_mo_start_time.setText(DateUtil.formatDate(activity.startTime, "yyyy-MM-dd"));
		// A missing end, or one now earlier than the start, becomes the start itself. For example,
		// a start picked two days after the end also moves the end to that day.
		if (activity.endTime == null || activity.endTime.before(activity.startTime)) {
			activity.endTime = activity.startTime;
			activity.sch_tv_mo_end_time.setText(DateUtil.formatDate(activity.endTime, "yyyy-MM-dd"));
		}
	}
}
