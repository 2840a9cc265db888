package com.lorbedor.app.ui.schedule;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.models.Group;

/**
 * The share dialog's buttons: confirming with nothing chosen (and cancelling) turns sharing to
 * the feed off; confirming a choice shows it.
 */
class DialogCallback extends MaterialDialog.ButtonCallback {

    private final ScheduleCreateOrEditActivity activity;

    DialogCallback(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        if (!activity.isShareToAll && !anyTicked()) {
            activity.swShareToTrend.setChecked(false);
        } else {
            activity.updateShareToTrend();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        if (!activity.isShareToAll && !anyTicked()) {
            activity.swShareToTrend.setChecked(false);
        }
    }

    private boolean anyTicked() {
        for (Group group : activity.groupList) {
            if (group.isTick) {
                return true;
            }
        }
        return false;
    }
}
