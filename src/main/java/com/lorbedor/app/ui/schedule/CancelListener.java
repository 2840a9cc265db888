package com.lorbedor.app.ui.schedule;

import android.content.DialogInterface;

/**
 * The share dialog was dismissed: when it opened because sharing was just switched on, sharing
 * goes off again.
 */
class CancelListener implements DialogInterface.OnCancelListener {

    private final ScheduleCreateOrEditActivity activity;
    private final boolean isUpdateGroup;

    CancelListener(ScheduleCreateOrEditActivity activity, boolean isUpdateGroup) {
        this.activity = activity;
        this.isUpdateGroup = isUpdateGroup;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (isUpdateGroup) {
            activity.swShareToTrend.setChecked(false);
        }
    }
}
