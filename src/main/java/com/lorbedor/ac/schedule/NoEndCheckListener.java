package com.lorbedor.ac.schedule;

import android.widget.CompoundButton;

/**
 * "Never ends": the other two ends (after a count, on a date) are unchecked.
 */
public class NoEndCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ModifyEndActivity activity;

	public NoEndCheckListener(ModifyEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			activity.checkBox2.setChecked(false);
			activity.checkBox3.setChecked(false);
		}
	}
}
