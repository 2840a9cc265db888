package com.lorbedor.app.ui.task;

import android.widget.CompoundButton;

/**
 * Sharing the new task to the feed: switched on, the groups to share with are chosen; off, the
 * choice line goes.
 */
class ShareToTrendCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final TaskCreateActivity activity;

    ShareToTrendCheckedListener(TaskCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.isShareToTrend = isChecked;
        if (isChecked) {
            activity.showShareGroupDialog(true);
        } else {
            activity.updateShareToTrend();
        }
    }
}
