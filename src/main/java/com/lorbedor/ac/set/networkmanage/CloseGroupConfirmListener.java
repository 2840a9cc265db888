/*
 * Confirms closing a group: the dialog's OK button starts GroupDetailActivity's CloseGroupTask,
 * and the button index is not checked.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

/**
 * "OK" of closing the group.
 */
public class CloseGroupConfirmListener implements DialogInterface.OnClickListener {

	private final GroupDetailActivity activity;

	public CloseGroupConfirmListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new CloseGroupTask().execute(new String[0]);
	}
}
