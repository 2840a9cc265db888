package com.lorbedor.ac.task;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.model.json.TaskProject;

/**
 * A tap on a project selects it for the task; a tap on the selected one takes the task out of
 * every project.
 */
public class ProjectItemClickListener implements AdapterView.OnItemClickListener {

	private final TaskProjectActivity activity;

	public ProjectItemClickListener(TaskProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProjectAdapter adapter = activity.projectAdapter;
		if (adapter == null) {
			return;
		}
		TaskProject project = adapter.getItem(position);
		adapter.selectedId = adapter.selectedId.equals(project.guid) ? "" : project.guid;
		adapter.notifyDataSetChanged();
	}
}
