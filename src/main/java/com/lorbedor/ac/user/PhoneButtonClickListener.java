package com.lorbedor.ac.user;

import android.text.TextUtils;
import android.view.View;

/**
 * The call button once the user's details are known: calls the mobile number, or the work number
 * when there is no mobile one.
 */
public class PhoneButtonClickListener implements View.OnClickListener {

	private final UserTrendsActivity activity;

	public PhoneButtonClickListener(UserTrendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.user.mobile_phone;
		if (TextUtils.isEmpty(phone)) {
			phone = activity.user.work_phone;
		}
		activity.callPhone(phone);
	}
}
