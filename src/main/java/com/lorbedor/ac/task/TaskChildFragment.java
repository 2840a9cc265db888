/*
 * Fills a TaskRowsFragment with the task's subtasks, fetched from /task/v2/getChildTasks by the
 * task id and read from the reply's "tasks". Each row is drawn by TaskRows and opens the subtask's
 * tab screen. A reload happens only for a REQUEST_CHILD_TASK result with RESULT_OK, and only while
 * the fragment's view exists.
 */
package com.lorbedor.ac.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Task;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The subtasks of the task; a tap opens a subtask. A subtask made from the task screen loads the
 * list again.
 */
public class TaskChildFragment extends TaskRowsFragment<Task> {

	@Override
	protected int titleRes() {
		return R.string.gen1_task_children;
	}

	@Override
	protected AllResult<Task> load() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("t_id", strArgument);
		map.put("format", "json");
		return ApiRequest.requestList(ResourceUtil.buildUrl("/task/v2/getChildTasks", map), new JsonListParser<Task>() {
			@Override
			public List<Task> parseItems(String json) throws Exception {
				return listUnder(json, "tasks", Task.class);
			}
		});
	}

	@Override
	protected View row(final Task task, int position) {
		// Passing null makes TaskRows inflate a fresh row, which fits TaskRowsFragment adding
		// every row anew on each show.
		View row = TaskRows.bind(getActivity(), null, task);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TaskDetailTabActivity.class);
				intent.putExtra("taskDetail", task);
				// Started with plain startActivity, so the opened subtask sends no result back
				// here.
				getActivity().startActivity(intent);
			}
		});
		return row;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == TaskDetailFragment.REQUEST_CHILD_TASK && resultCode == Activity.RESULT_OK && view != null) {
			reload();
		}
	}
}
