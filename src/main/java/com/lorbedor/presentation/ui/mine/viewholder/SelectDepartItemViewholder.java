/*
 * Shows one department row with an optional letter heading and forwards taps with the current
 * adapter position. The adapter passes the row and the row before it to bind. The heading is shown
 * only when firstChar differs from the previous row's. This gives one heading per letter group as
 * long as the list is sorted by firstChar, as SelectDepartmentPresenter.toSelectDepartments
 * returns it.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.SelectDepartment;

/**
 * A department row of the picker. The letter heading shows on the first row of each letter (when
 * the previous department starts with another one).
 */
public class SelectDepartItemViewholder extends RecyclerView.ViewHolder {

    /**
     * Looked up once in the constructor and reused on every bind of a recycled holder.
     */
    private final TextView mTvLetter;
    private final TextView mTvName;

    public SelectDepartItemViewholder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_depart, parent, false));
        mTvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(SelectDepartment department, SelectDepartment previous) {
        mTvName.setText(department.getDepartmentShowName(true));
        // Previous "A" and current "A" hides the heading; previous "A" and current "B" shows it.
        // The first row (previous null) always shows it. TextUtils.equals also treats two null
        // keys as equal.
        boolean newLetter = previous == null || !TextUtils.equals(previous.firstChar, department.firstChar);
        // Text and visibility are both set on every bind, so a recycled holder never keeps another
        // row's letter or visibility.
        mTvLetter.setText(department.firstChar);
        mTvLetter.setVisibility(newLetter ? View.VISIBLE : View.GONE);
    }
}
