package com.lorbedor.app.adapters;

import android.view.View;

/**
 * A tap on a group row flips its push switch (which then reports the change).
 */
public class ItemClickListener implements View.OnClickListener {

    private final GroupNotificationSettingAdapter adapter;
    private final GroupNotificationSettingAdapter.ViewHolder holder;

    public ItemClickListener(GroupNotificationSettingAdapter adapter, GroupNotificationSettingAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.mSwNotification.toggle();
    }
}
