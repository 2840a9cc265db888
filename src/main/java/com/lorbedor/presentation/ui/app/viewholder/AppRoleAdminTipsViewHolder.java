/*
 * Inflates a single text row and writes the tip string the adapter passes to bind.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * The tip row above an app's roles, shown to its admins.
 */
public class AppRoleAdminTipsViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvTips;

    public AppRoleAdminTipsViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_workbench_line, parent, false));
        // The root of the inflated layout is itself the TextView, so itemView is cast directly; a
        // layout with another root would throw ClassCastException here.
        mTvTips = (TextView) itemView;
    }

    public void bind(String tips) {
        mTvTips.setText(tips);
    }
}
