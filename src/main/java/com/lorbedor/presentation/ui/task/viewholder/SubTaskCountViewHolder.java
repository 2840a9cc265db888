/*
 * Shows one line counting a task's finished sub-tasks against all of its sub-tasks, built from a
 * string resource.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;

/**
 * The header of the sub-tasks: how many of them are finished.
 */
public class SubTaskCountViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvCount;

    public SubTaskCountViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_task_count, parent, false));
        mTvCount = (TextView) itemView.findViewById(R.id.tv_sub_task_count);
    }

    public void bind(Task task) {
        // completed_num and sub_count go in as the first and second format arguments, in that
        // order.
        mTvCount.setText(itemView.getResources().getString(R.string.task_subtask_count, task.completed_num, task.sub_count));
    }
}
