/*
 * Shows the row for adding a sub-task, with an optional divider. Any tap on the row is reported to
 * the listener given at construction, without a position.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * The "add a sub-task" row.
 */
public class SubTaskAddViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvAdd;
    private final View mDivider;

    public SubTaskAddViewHolder(ViewGroup parent, final OnAddTaskItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_task_add, parent, false));
        mTvAdd = (TextView) itemView.findViewById(R.id.tv_sub_task_add);
        mDivider = itemView.findViewById(R.id.v_sub_task_divider);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddTaskItemClick();
                }
            }
        });
    }

    /**
     * addSuccess: a sub-task was just added (the row then offers to add another).
     */
    public void bind(boolean showDivider, boolean addSuccess) {
        // Example: addSuccess true shows the add-another label and false shows the plain add
        // label; the text is chosen again on every bind.
        mTvAdd.setText(addSuccess ? R.string.task_add_another_subtask : R.string.task_add_subtask);
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * The callback carries no arguments, so the receiver must already know which task the new
     * sub-task belongs to.
     */
    public interface OnAddTaskItemClickListener {
        void onAddTaskItemClick();
    }
}
