package com.lorbedor.ac.schedule;

import android.widget.CompoundButton;

import com.lorbedor.util.DateUtil;

/**
 * The all-day switch of the schedule editor: an all-day schedule shows (and picks) dates only,
 * otherwise dates with times.
 */
public class AllDayCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ModifyActivity activity;

	public AllDayCheckListener(ModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean allDay) {
		String pattern = allDay ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
		if (activity.startTime != null) {
			activity.sch_tv_mo_start_time.setText(DateUtil.formatDate(activity.startTime, pattern));
		}
		if (activity.endTime != null) {
			activity.sch_tv_mo_end_time.setText(DateUtil.formatDate(activity.endTime, pattern));
		}
	}
}
