/*
 * Builds the new end of a schedule in two steps on one Calendar. The date dialog sets the day,
 * then the time dialog sets hour and minute, and only that second step writes endTime and its
 * text.
 */
package com.lorbedor.ac.schedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lorbedor.util.DateUtil;

import java.util.Calendar;

/**
 * The picked end of a schedule: the date, then the time (the order is checked when saving).
 */
public class EndPickListener implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

	private final ModifyActivity activity;
	/**
	 * Seeded from the end current when the listener is made, so setting only a time keeps that
	 * end's day, along with its seconds.
	 */
	private final Calendar picked = Calendar.getInstance();

	public EndPickListener(ModifyActivity activity) {
		this.activity = activity;
		if (activity.endTime != null) {
			picked.setTime(activity.endTime);
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		picked.set(year, month, day);
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		picked.set(Calendar.HOUR_OF_DAY, hour);
		picked.set(Calendar.MINUTE, minute);
		// Until the time is set, a picked date changes only the calendar here and nothing on
		// screen.
		activity.endTime = picked.getTime();
		activity.sch_tv_mo_end_time.setText(DateUtil.formatDate(activity.endTime, "yyyy-MM-dd HH:mm"));
	}
}
