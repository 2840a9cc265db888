/*
 * Opens the dialler with the number through a "tel:" URI and ACTION_DIAL, which fills in the
 * number and leaves the call itself to the user.
 */
package com.lorbedor.ac.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "OK" of the call confirmation: opens the dialler with the number.
 */
public class PhoneCallConfirmListener implements DialogInterface.OnClickListener {

	private final UserTrendsActivity activity;
	private final String phone;

	public PhoneCallConfirmListener(UserTrendsActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The number is not checked, so a null phone becomes the text "tel:null".
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
