package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

/**
 * "Confirm" of giving a user who asked to leave their rights back.
 */
public class RevokeConfirmListener implements DialogInterface.OnClickListener {

	private final UserApproveActivity activity;

	public RevokeConfirmListener(UserApproveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new RecoverUserTask().execute(new String[0]);
	}
}
