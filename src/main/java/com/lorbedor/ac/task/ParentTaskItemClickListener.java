package com.lorbedor.ac.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.model.json.Task;
import com.lorbedor.model.json.TaskDetail;

/**
 * A tap on a found task makes it the parent: the task being edited goes back ("taskDetail") with
 * that parent.
 */
public class ParentTaskItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchParentTaskActivity activity;

	public ParentTaskItemClickListener(SearchParentTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Task picked = activity.adapter.getItem(position);
		TaskDetail detail = (TaskDetail) activity.getIntent().getSerializableExtra("taskDetail");
		detail.parent_task = picked;
		Intent data = new Intent();
		data.putExtra("taskDetail", detail);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
