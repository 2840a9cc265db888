package com.lorbedor.ac.schedule;

import android.app.DatePickerDialog;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * "Ends on a date": the other two ends are unchecked and the date is asked (starting on the one
 * shown, today otherwise).
 */
public class DateCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ModifyEndActivity activity;

	public DateCheckListener(ModifyEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (!checked) {
			return;
		}
		activity.checkBox1.setChecked(false);
		activity.checkBox2.setChecked(false);
		Calendar start = Calendar.getInstance();
		String[] shown = activity.dateTV.getText().toString().split("-");
		if (shown.length == 3) {
			try {
				start.set(Integer.parseInt(shown[0]), Integer.parseInt(shown[1]) - 1, Integer.parseInt(shown[2]));
			} catch (NumberFormatException e) {
				// not a date: start on today
			}
		}
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				activity.dateTV.setText(activity.getDateStr(year, month, day));
			}
		}, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
	}
}
