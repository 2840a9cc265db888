package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

/**
 * "Confirm" of approving the user's request to leave: the user is removed.
 */
public class ApproveCancelListener implements DialogInterface.OnClickListener {

	private final UserApproveActivity activity;

	public ApproveCancelListener(UserApproveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new RemoveUserTask().execute(new String[0]);
	}
}
