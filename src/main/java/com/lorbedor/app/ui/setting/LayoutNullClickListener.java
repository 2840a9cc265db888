package com.lorbedor.app.ui.setting;

import android.view.View;

/**
 * The failure layout of the group push settings is the retry button: a tap loads the groups
 * again.
 */
public class LayoutNullClickListener implements View.OnClickListener {

    private final GroupNotificationSettingFragment$$ViewBinder binder;
    private final GroupNotificationSettingFragment target;

    public LayoutNullClickListener(GroupNotificationSettingFragment$$ViewBinder binder, GroupNotificationSettingFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onLayoutFailClick();
    }
}
