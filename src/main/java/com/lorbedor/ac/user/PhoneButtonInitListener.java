package com.lorbedor.ac.user;

import android.view.View;

/**
 * The call button before the user's details arrive: calls the mobile number the screen was
 * opened with (if any).
 */
public class PhoneButtonInitListener implements View.OnClickListener {

	private final UserTrendsActivity activity;

	public PhoneButtonInitListener(UserTrendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.callPhone(activity.user.mobile_phone);
	}
}
