/*
 * Shows one label string as a RecyclerView row, using the root of the item_home_workbench_line
 * layout directly as the TextView.
 */
package com.lorbedor.presentation.ui.cooperation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;

/**
 * The name of an organisation above its apps.
 */
public class LabelViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvLabel;

    public LabelViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_home_workbench_line, parent, false));
        // The cast requires that layout's root to be a TextView; otherwise construction fails with
        // ClassCastException.
        mTvLabel = (TextView) itemView;
    }

    public void bind(String label) {
        mTvLabel.setText(label);
    }
}
