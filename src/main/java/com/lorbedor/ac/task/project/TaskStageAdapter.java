/*
 * Shows stages as single text rows, reading the caller's list through the stored reference, so the
 * caller's changes show after notifyDataSetChanged.
 */
package com.lorbedor.ac.task.project;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.TaskStage;

import java.util.List;

/**
 * The stages of a project, one name a row (the last row may be "add a stage").
 */
public class TaskStageAdapter extends BaseAdapter {

	private final Context context;
	private final List<TaskStage> stages;

	public TaskStageAdapter(Context context, List<TaskStage> stages) {
		this.context = context;
		this.stages = stages;
	}

	@Override
	public int getCount() {
		return stages.size();
	}

	@Override
	public TaskStage getItem(int position) {
		return stages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is the id, so ids shift when a stage is inserted before others.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_name, null));
		TaskStage stage = getItem(position);
		// The placeholder stage with id "-1" gets a leading "+ ": a stageName of "New" shows as "+
		// New".
		row.setText("-1".equals(stage.stageID) ? "+ " + stage.stageName : stage.stageName);
		return row;
	}
}
