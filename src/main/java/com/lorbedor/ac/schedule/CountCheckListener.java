package com.lorbedor.ac.schedule;

import android.widget.CompoundButton;

/**
 * "Ends after a number of times": the other two ends are unchecked.
 */
public class CountCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ModifyEndActivity activity;

	public CountCheckListener(ModifyEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			activity.checkBox1.setChecked(false);
			activity.checkBox3.setChecked(false);
		}
	}
}
