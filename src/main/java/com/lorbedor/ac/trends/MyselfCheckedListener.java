package com.lorbedor.ac.trends;

import android.widget.CompoundButton;

/**
 * "Only me" checked: no other range can be checked with it.
 */
public class MyselfCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final SelectAreaActivitym activity;

	public MyselfCheckedListener(SelectAreaActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.checkBox_allmyfollow.setChecked(false);
			if (activity.saa != null) {
				activity.saa.clearChecked();
			}
		}
	}
}
