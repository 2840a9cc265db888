package com.lorbedor.ac.task.project;

import android.content.DialogInterface;

/**
 * "Delete the project only?" answered yes: deletes the project and keeps its tasks.
 */
public class DeleteFolderOnlyListener implements DialogInterface.OnClickListener {

	private final ProjectNewActivity activity;

	public DeleteFolderOnlyListener(ProjectNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new DeleteFolderTask().execute(new String[] { "0" });
	}
}
