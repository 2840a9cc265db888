package com.lorbedor.ac.trends;

import android.content.DialogInterface;

import com.lorbedor.util.PrefUtil;

/**
 * "Leave without sending": keeps the text as the screen's draft (restored the next time it
 * opens) and closes the screen.
 */
public class LeaveDialogListener implements DialogInterface.OnClickListener {

	private final SendTrendsActivitym activity;

	public LeaveDialogListener(SendTrendsActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefUtil.putString(activity.contentKey, activity.editText_Content.getText().toString(), activity);
		activity.finish();
	}
}
