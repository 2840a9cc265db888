/*
 * Runs the first page's DeleteTask with "1" for the task with all its subtasks or "0" for the task
 * alone, chosen by the tapped item's text; other items are ignored.
 */
package com.lorbedor.ac.task;

import android.content.DialogInterface;

import com.lorbedor.R;
import com.lorbedor.model.BottomMenu;

import java.util.List;

/**
 * "Delete the task": with all its subtasks, or the task alone.
 */
public class DeleteMenuListener implements DialogInterface.OnClickListener {

	private final TaskDetailTabActivity activity;
	private final List<BottomMenu> menus;

	public DeleteMenuListener(TaskDetailTabActivity activity, List<BottomMenu> menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing happens before the pager's pages exist; page 0 must be a TaskDetailFragment or
		// the cast throws.
		if (activity.list == null || activity.list.isEmpty()) {
			return;
		}
		TaskDetailFragment fragment = (TaskDetailFragment) activity.list.get(0);
		int text = menus.get(which).getTextRes();
		if (text == R.string.delete_all) {
			fragment.new DeleteTask().execute(new String[] { "1" });
		} else if (text == R.string.delete_current) {
			fragment.new DeleteTask().execute(new String[] { "0" });
		}
	}
}
