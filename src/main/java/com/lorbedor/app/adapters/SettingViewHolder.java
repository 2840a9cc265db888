package com.lorbedor.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a setting list.
 */
public class SettingViewHolder extends RecyclerView.ViewHolder {

    public SettingViewHolder(View itemView) {
        super(itemView);
    }
}
