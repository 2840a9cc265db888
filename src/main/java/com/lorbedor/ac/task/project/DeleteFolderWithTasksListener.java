/*
 * Starts the activity's folder deletion task with "1", where the delete-only listener passes "0",
 * so the project's tasks go too.
 */
package com.lorbedor.ac.task.project;

import android.content.DialogInterface;

/**
 * "Delete the project and its tasks?" answered yes.
 */
public class DeleteFolderWithTasksListener implements DialogInterface.OnClickListener {

	private final ProjectNewActivity activity;

	public DeleteFolderWithTasksListener(ProjectNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new DeleteFolderTask().execute(new String[] { "1" });
	}
}
