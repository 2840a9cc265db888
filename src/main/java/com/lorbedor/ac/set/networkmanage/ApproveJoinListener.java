/*
 * Confirm button of the join dialog: it starts the activity's AgreeJoinTask with no arguments.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

/**
 * "Confirm" of letting the user join the network.
 */
public class ApproveJoinListener implements DialogInterface.OnClickListener {

	private final UserApproveActivity activity;

	public ApproveJoinListener(UserApproveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new AgreeJoinTask().execute(new String[0]);
	}
}
