/*
 * Confirms dissolving a group: the OK button starts GroupDetailActivity's DeleteGroupTask, and the
 * button index is not checked.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

/**
 * "OK" of dissolving the group.
 */
public class DeleteGroupConfirmListener implements DialogInterface.OnClickListener {

	private final GroupDetailActivity activity;

	public DeleteGroupConfirmListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new DeleteGroupTask().execute(new String[0]);
	}
}
