/*
 * Shows a toggle row. Its text offers to hide finished sub-tasks while they are shown and to show
 * them while they are hidden. The tap handler comes from the caller and is attached to the whole
 * row.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * The row that shows or hides the finished sub-tasks.
 */
public class SubTaskFinishLabelViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvLabel;

    public SubTaskFinishLabelViewHolder(ViewGroup parent, View.OnClickListener onClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_task_finish_label, parent, false));
        mTvLabel = (TextView) itemView.findViewById(R.id.tv_sub_task_finish_label);
        itemView.setOnClickListener(onClickListener);
    }

    public void bind(boolean showFinishedTask) {
        // Only the label changes here. The click handler's owner must flip the state and rebind
        // for the text to change.
        mTvLabel.setText(showFinishedTask ? R.string.task_hide_finished_subtasks : R.string.task_show_finished_subtasks);
    }
}
