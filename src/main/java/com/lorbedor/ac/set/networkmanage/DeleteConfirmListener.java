/*
 * Confirms deleting a department: the OK button starts DepartEditActivity's DeleteDepartTask, and
 * the button index is not checked.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

/**
 * "OK" of deleting the department.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final DepartEditActivity activity;

	public DeleteConfirmListener(DepartEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new DeleteDepartTask().execute(new String[0]);
	}
}
