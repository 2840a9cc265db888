/*
 * Shows one sub-task with a status checkbox, its name, the name of its person in charge and a
 * divider. Row taps go to onClick and checkbox changes go to onCheckedChanged, both with the
 * adapter position. bind sets the checkbox under the mBinding flag, so restoring a recycled row's
 * state is not reported as a user action.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;

/**
 * One sub-task of a task: a box to finish or reopen it, its name and its person in charge. A tap
 * opens it. Rows of finished sub-tasks (normal false) are drawn faded.
 */
public class SubTaskViewHolder extends RecyclerView.ViewHolder {

    private final CheckBox mCbStatus;
    private final TextView mTvTitle;
    private final TextView mTvCharge;
    private final View mDivider;
    private final boolean mIsNormal;
    /**
     * This is true only while bind calls setChecked, and the checkbox listener drops any change
     * made during that window.
     */
    private boolean mBinding;

    public SubTaskViewHolder(ViewGroup parent, boolean isNormal, final OnSubTaskActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_task, parent, false));
        mIsNormal = isNormal;
        mCbStatus = (CheckBox) itemView.findViewById(R.id.cb_sub_task_status);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_sub_task_title);
        mTvCharge = (TextView) itemView.findViewById(R.id.tv_sub_task_charge);
        mDivider = itemView.findViewById(R.id.v_sub_task_divider);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onClick(getAdapterPosition());
                }
            }
        });
        mCbStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mBinding && listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onCheckedChanged(getAdapterPosition(), isChecked);
                }
            }
        });
    }

    public void bind(Task task, boolean showDivider) {
        // setChecked fires OnCheckedChangeListener whenever the state changes. Without this flag,
        // a recycled row going from a finished sub-task to an open one would report a toggle the
        // user never made.
        mBinding = true;
        mCbStatus.setChecked(task.task_status == 1);
        mBinding = false;
        mTvTitle.setText(task.task_name);
        // Status 1 counts as finished: the box is ticked and the title is disabled. Any other
        // status, for example 0, leaves the box clear and the title enabled.
        mTvTitle.setEnabled(task.task_status != 1);
        // The fade comes from the holder's isNormal flag set at construction, not from the task
        // being bound.
        itemView.setAlpha(mIsNormal ? 1f : 0.6f);
        mTvCharge.setText(task.charge_user != null ? task.charge_user.fullName : "");
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    public interface OnSubTaskActionListener {
        void onClick(int position);

        void onCheckedChanged(int position, boolean isChecked);
    }
}
