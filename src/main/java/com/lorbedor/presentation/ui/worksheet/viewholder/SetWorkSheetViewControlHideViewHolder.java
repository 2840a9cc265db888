package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.SetWorkSheetViewControlHideAdapter;

/**
 * A field in the "fields shown in this view" list. The box is checked while the field is shown;
 * a tap on the row reports the position and the screen flips the field.
 */
public class SetWorkSheetViewControlHideViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvTitle;
    private final CheckBox mCbCheck;

    public SetWorkSheetViewControlHideViewHolder(ViewGroup parent, final SetWorkSheetViewControlHideAdapter.OnControlCheckedChangeListener onControlCheckedChangeListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_check_row, parent, false));
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mCbCheck = itemView.findViewById(R.id.cb_check);
        mCbCheck.setClickable(false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onControlCheckedChangeListener != null) {
                    onControlCheckedChangeListener.onCheckChange(getLayoutPosition());
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl control) {
        mTvTitle.setText(control.mControlName);
        mCbCheck.setChecked(!control.mIsSelected);
    }
}
