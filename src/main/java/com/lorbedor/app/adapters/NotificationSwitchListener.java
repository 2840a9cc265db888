package com.lorbedor.app.adapters;

import android.widget.CompoundButton;

/**
 * The push switch of a group row was flipped: hands the row and the new state to the list's
 * SettingListener.
 */
public class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final GroupNotificationSettingAdapter adapter;
    private final GroupNotificationSettingAdapter.ViewHolder holder;

    public NotificationSwitchListener(GroupNotificationSettingAdapter adapter, GroupNotificationSettingAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.settingListener != null) {
            adapter.settingListener.onSettingChanged(holder.getAdapterPosition(), isChecked);
        }
    }
}
