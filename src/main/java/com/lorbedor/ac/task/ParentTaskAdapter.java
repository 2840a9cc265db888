/*
 * Backs the parent-task search list with the list it is given, holding that list itself rather
 * than a copy. Changes made to that list show after notifyDataSetChanged. Each row is drawn by
 * TaskRows.bind, which reuses the recycled view.
 */
package com.lorbedor.ac.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorbedor.model.json.Task;

import java.util.List;

/**
 * The tasks found by a parent-task search.
 */
public class ParentTaskAdapter extends BaseAdapter {

	private final Context context;
	private final List<Task> tasks;

	public ParentTaskAdapter(Context context, List<Task> tasks) {
		this.context = context;
		this.tasks = tasks;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Task getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since rows carry no stable id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return TaskRows.bind(context, convertView, getItem(position));
	}
}
