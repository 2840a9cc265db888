package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

/**
 * "Confirm" of turning down the user's request to join.
 */
public class RejectJoinListener implements DialogInterface.OnClickListener {

	private final UserApproveActivity activity;

	public RejectJoinListener(UserApproveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new UnagreeJoinTask().execute(new String[0]);
	}
}
