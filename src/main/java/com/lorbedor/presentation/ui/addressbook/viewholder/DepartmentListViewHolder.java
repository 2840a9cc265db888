package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.SelectDepartment;

/**
 * Row of the flat department list: an optional initial letter above the first department of each
 * letter, the department name and, in multiple selection, a check box. A tap is reported to the
 * listener with the row's position; the selection itself is kept by the list's owner.
 */
public class DepartmentListViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvInitial;
    private final TextView mTvDepartmentName;
    private final ImageView mIvCheck;
    private final boolean mIsShowInitial;
    private final boolean mIsMultipleSelect;
    private final Boolean mCanCancelSelected;

    public DepartmentListViewHolder(ViewGroup parent, boolean isShowInitial, final OnRecyclerItemClickListener listener,
                                    boolean isMultipleSelect, Boolean canCancelSelected) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department_list, parent, false));
        mIsShowInitial = isShowInitial;
        mIsMultipleSelect = isMultipleSelect;
        mCanCancelSelected = canCancelSelected;
        mTvInitial = itemView.findViewById(R.id.tv_initial);
        mTvDepartmentName = itemView.findViewById(R.id.tv_department_name);
        mIvCheck = itemView.findViewById(R.id.iv_check);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected row stays selected when selections may not be cancelled.
                if (mIvCheck.isSelected() && Boolean.FALSE.equals(mCanCancelSelected)) {
                    return;
                }
                if (mIsMultipleSelect) {
                    mIvCheck.setSelected(!mIvCheck.isSelected());
                }
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void setInitialChar(String initialChar) {
        mTvInitial.setText(initialChar);
        mTvInitial.setVisibility(mIsShowInitial && !TextUtils.isEmpty(initialChar) ? View.VISIBLE : View.GONE);
    }

    public void bind(SelectDepartment department) {
        mTvDepartmentName.setText(department.getDepartmentShowName(false));
        mIvCheck.setVisibility(mIsMultipleSelect ? View.VISIBLE : View.GONE);
    }
}
