/*
 * Serves two menus with one class, and the constructor used decides which, since exactly one of
 * activity and fragment is set. A tap finds the item's text resource and matches it against known
 * strings, so any other item does nothing. Finish and unfinish run the fragment's tasks with "1"
 * for the task with all its subtasks and "0" for the task alone. The more-menu actions go through
 * the activity's first page.
 */
package com.lorbedor.ac.task;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.model.json.TaskDetail;

import java.util.List;

/**
 * The task menus. From the task screen's "more" button: become the owner, choose the colour,
 * copy the task, lock or unlock it, delete it (asks whether with its subtasks) or leave it. From
 * the finish button of the detail: finish (or reopen) the task alone or with all its subtasks.
 */
public class BottomMenuListener implements DialogInterface.OnClickListener {

	private final TaskDetailTabActivity activity;
	private final TaskDetailFragment fragment;
	private final List<BottomMenu> menus;

	public BottomMenuListener(TaskDetailTabActivity activity, List<BottomMenu> menus) {
		this.activity = activity;
		this.fragment = null;
		this.menus = menus;
	}

	public BottomMenuListener(TaskDetailFragment fragment, List<BottomMenu> menus) {
		this.activity = null;
		this.fragment = fragment;
		this.menus = menus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the list given here, so the dialog's items must come from the same list in
		// the same order.
		int text = menus.get(which).getTextRes();
		if (fragment != null) {
			onFinishMenu(text);
		} else {
			onMoreMenu(text);
		}
	}

	private void onFinishMenu(int text) {
		TaskDetail detail = fragment.getTask();
		if (detail == null) {
			return;
		}
		if (text == R.string.finish_all) {
			fragment.new FinishTask(detail).execute(new String[] { "1" });
		} else if (text == R.string.finish_current) {
			fragment.new FinishTask(detail).execute(new String[] { "0" });
		} else if (text == R.string.unfinish_all) {
			fragment.new UnfinishTask(detail).execute(new String[] { "1" });
		} else if (text == R.string.unfinish_current) {
			fragment.new UnfinishTask(detail).execute(new String[] { "0" });
		}
	}

	private void onMoreMenu(int text) {
		TaskDetail detail = activity.getTasdDetail();
		// Nothing happens before the task detail and the pager's pages exist.
		if (detail == null || activity.list == null || activity.list.isEmpty()) {
			return;
		}
		// Page 0 must be a TaskDetailFragment, or this cast throws ClassCastException.
		TaskDetailFragment detailFragment = (TaskDetailFragment) activity.list.get(0);
		String myId = activity.appli.getCurrentUserId();
		if (text == R.string.chengweifuzeren) {
			// The current user's id is passed as the new owner.
			detailFragment.new ChangeChargeTask(detail, myId).execute(new String[0]);
		} else if (text == R.string.choose_color) {
			Intent intent = new Intent(activity, FilterActivity.class);
			intent.putExtra(FilterActivity.INTENT_EXTRA_from, FilterActivity.FROM_TYPE_ACTIVITY);
			intent.putExtra(FilterActivity.INTENT_EXTRA_DISPLAY_TYPE, FilterActivity.DISPLAY_TYPE_NOALL);
			intent.putExtra(FilterActivity.INTENT_EXTRA_defaultColor, detail.color);
			activity.startActivityForResult(intent, TaskDetailFragment.REQUEST_EDIT_TASK);
		} else if (text == R.string.replication_task) {
			Intent intent = new Intent(activity, TaskCopyActivity.class);
			intent.putExtra("entity", detail);
			activity.startActivity(intent);
		} else if (text == R.string.lock_the_task) {
			detailFragment.new LockTask(true).execute(new String[] { "1" });
		} else if (text == R.string.unlock_the_task) {
			detailFragment.new LockTask(false).execute(new String[] { "0" });
		} else if (text == R.string.delete_the_task) {
			// Deleting only opens the choice dialog; DeleteMenuListener handles its answer.
			activity.showDeleteDialog();
		} else if (text == R.string.exit_task) {
			detailFragment.new ExitTask().execute(new String[] { detail.id, myId });
		}
	}
}
