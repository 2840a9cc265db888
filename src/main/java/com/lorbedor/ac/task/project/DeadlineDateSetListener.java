/*
 * Receives the date chosen in the picker and writes it, through the activity's shared calendar and
 * formatter, into the new project's deadline and its text view.
 */
package com.lorbedor.ac.task.project;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * The project's due date picked: kept on the project ("yyyy-MM-dd") and shown.
 */
public class DeadlineDateSetListener implements DatePickerDialog.OnDateSetListener {

	private final ProjectNewActivity activity;

	public DeadlineDateSetListener(ProjectNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, as Calendar.set expects, so it goes in unchanged.
		activity.calendar.set(year, monthOfYear, dayOfMonth);
		activity.newEntity.deadline = activity.sdf.format(activity.calendar.getTime());
		activity.deadline_tv.setText(activity.newEntity.deadline);
	}
}
