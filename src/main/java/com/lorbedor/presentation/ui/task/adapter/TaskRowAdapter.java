/*
 * Keeps its own list of tasks, filled by setData or extended by addData. Each task is drawn in the
 * row layout the project task list uses, with that layout's expand arrow and new-item marker
 * hidden. A tap reports the adapter position, which getItem maps back to the task.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.biz.TaskBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks as plain rows (colour, name, person in charge, deadline), for pickers and short lists.
 */
public class TaskRowAdapter extends RecyclerView.Adapter<TaskRowAdapter.RowHolder> {

    private final List<Task> mData = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setData(List<Task> data) {
        mData.clear();
        // Null empties the list.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<Task> data) {
        // data must be non-null here, unlike in setData. The whole list is redrawn, not just the
        // added rows.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * This is the live list. Editing it without a notify call leaves the shown rows out of date.
     */
    public List<Task> getData() {
        return mData;
    }

    public Task getItem(int position) {
        return mData.get(position);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    final class RowHolder extends RecyclerView.ViewHolder {
        private final View mVColor;
        private final TextView mTvTitle;
        private final TextView mTvCharge;
        private final TextView mTvDeadline;

        RowHolder(View itemView) {
            super(itemView);
            mVColor = itemView.findViewById(R.id.v_task_color);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_task_title);
            mTvCharge = (TextView) itemView.findViewById(R.id.tv_task_charge);
            mTvDeadline = (TextView) itemView.findViewById(R.id.tv_task_deadline);
            ((ImageView) itemView.findViewById(R.id.iv_task_expand)).setVisibility(View.GONE);
            // The arrow and marker are hidden once, when the holder is created, because bind never
            // sets them.
            itemView.findViewById(R.id.v_task_new).setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the row has no position, such as during removal, is dropped.
                    if (mOnRecyclerItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnRecyclerItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

        void bind(Task task) {
            mVColor.setBackgroundColor(TaskBiz.getTaskColor(task.color));
            mTvTitle.setText(task.task_name);
            // Tasks with task_status 1 get a disabled title, as in the project list.
            mTvTitle.setEnabled(task.task_status != 1);
            mTvCharge.setText(task.charge_user != null ? task.charge_user.fullName : "");
            mTvDeadline.setText(TextUtils.isEmpty(task.dead_line) ? "" : task.dead_line);
        }
    }
}
