/*
 * Inflates a section row without attaching it to the parent and, when a listener was given,
 * forwards each tap on the whole row with the holder's layout position; each bind sets the section
 * name and hides it when empty, and the record detail passed to bind is not read.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * A section line of a record: the section's name over a divider. A tap goes to the listener
 * (folding the section).
 */
public class TaskControlLineViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;

    public TaskControlLineViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_control_line, parent, false));
        mTvName = (TextView) itemView.findViewById(R.id.tv_control_line_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing, and since the listener is captured once
                // here it cannot be supplied later.
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl control, WorkSheetDetail workSheetDetail) {
        mTvName.setText(control.mControlName);
        // An empty or null name uses GONE rather than INVISIBLE, so the text takes no space in the
        // row.
        mTvName.setVisibility(TextUtils.isEmpty(control.mControlName) ? View.GONE : View.VISIBLE);
    }
}
