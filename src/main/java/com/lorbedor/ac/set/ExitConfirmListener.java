package com.lorbedor.ac.set;

import android.content.DialogInterface;

/**
 * "OK" of signing out while uploads are still under way: signs out anyway.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final SetMainActivity activity;

	public ExitConfirmListener(SetMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SetMainActivity.exit(activity, activity.appli);
	}
}
