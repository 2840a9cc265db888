/*
 * Lists the projects as single-choice rows and checks the row whose guid equals selectedId.
 * ProjectItemClickListener rewrites selectedId in place and calls notifyDataSetChanged, so the
 * check moves without the list being rebuilt.
 */
package com.lorbedor.ac.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.lorbedor.model.json.TaskProject;

import java.util.List;

/**
 * The projects a task can belong to, the selected one (selectedId, a project's guid; empty for
 * none) checked.
 */
public class ProjectAdapter extends BaseAdapter {

	private final Context context;
	final List<TaskProject> dataList;
	String selectedId;

	public ProjectAdapter(Context context, List<TaskProject> dataList, String selectedId) {
		this.context = context;
		this.dataList = dataList;
		// A null id becomes empty, so the selectedId.equals calls here and in the click listener
		// never meet a null receiver.
		this.selectedId = selectedId == null ? "" : selectedId;
	}

	@Override
	public int getCount() {
		// A null list reads as no rows.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public TaskProject getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: View.inflate(context, android.R.layout.simple_list_item_single_choice, null));
		TaskProject project = getItem(position);
		row.setText(project.title);
		// Calling equals on selectedId keeps a project with a null guid harmless.
		row.setChecked(selectedId.equals(project.guid));
		return row;
	}
}
