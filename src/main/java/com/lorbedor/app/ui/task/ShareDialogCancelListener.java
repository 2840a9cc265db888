package com.lorbedor.app.ui.task;

import android.content.DialogInterface;

/**
 * The share dialog was dismissed: when it opened because sharing was just switched on, sharing
 * goes off again.
 */
class ShareDialogCancelListener implements DialogInterface.OnCancelListener {

    private final TaskCreateActivity activity;
    private final boolean justSwitchedOn;

    ShareDialogCancelListener(TaskCreateActivity activity, boolean justSwitchedOn) {
        this.activity = activity;
        this.justSwitchedOn = justSwitchedOn;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (justSwitchedOn) {
            activity.swShareToTrend.setChecked(false);
        }
    }
}
