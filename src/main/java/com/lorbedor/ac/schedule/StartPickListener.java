package com.lorbedor.ac.schedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lorbedor.util.DateUtil;

import java.util.Calendar;

/**
 * The picked start of a schedule: the date, then the time. When the end is not after the new
 * start it moves to one hour after it.
 */
public class StartPickListener implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

	private final ModifyActivity activity;
	private final Calendar picked = Calendar.getInstance();

	public StartPickListener(ModifyActivity activity) {
		this.activity = activity;
		if (activity.startTime != null) {
			picked.setTime(activity.startTime);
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
		activity.startTime = picked.getTime();
		activity.sch_tv_mo_start_time.setText(DateUtil.formatDate(activity.startTime, "yyyy-MM-dd HH:mm"));
		if (activity.endTime == null || !activity.endTime.after(activity.startTime)) {
			Calendar end = (Calendar) picked.clone();
			end.add(Calendar.HOUR_OF_DAY, 1);
			activity.endTime = end.getTime();
			activity.sch_tv_mo_end_time.setText(DateUtil.formatDate(activity.endTime, "yyyy-MM-dd HH:mm"));
		}
	}
}
