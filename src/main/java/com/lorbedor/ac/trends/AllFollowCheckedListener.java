package com.lorbedor.ac.trends;

import android.widget.CompoundButton;

/**
 * "All my followers" checked: no other range can be checked with it.
 */
public class AllFollowCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final SelectAreaActivitym activity;

	public AllFollowCheckedListener(SelectAreaActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.checkBox_myself.setChecked(false);
			if (activity.saa != null) {
				activity.saa.clearChecked();
			}
		}
	}
}
