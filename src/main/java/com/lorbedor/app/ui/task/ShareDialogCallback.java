/*
 * Decides what the share dialog's two buttons leave behind: with neither "all" nor any group
 * ticked, the share switch is turned off. Otherwise confirming refreshes the shown share choice,
 * and cancelling leaves the switch as it was.
 */
package com.lorbedor.app.ui.task;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.models.Group;

/**
 * The share dialog's buttons: confirming with nothing chosen (and cancelling) turns sharing off;
 * confirming a choice shows it.
 */
class ShareDialogCallback extends MaterialDialog.ButtonCallback {

    private final TaskCreateActivity activity;

    ShareDialogCallback(TaskCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        // Confirming an empty choice is treated like cancelling, since sharing with nobody means
        // no sharing.
        if (!activity.isShareToAll && !anyTicked()) {
            activity.swShareToTrend.setChecked(false);
        } else {
            // Reached when "all" is set or at least one group is ticked.
            activity.updateShareToTrend();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        // Cancelling with a choice already made keeps sharing on and does not redraw the choice.
        if (!activity.isShareToAll && !anyTicked()) {
            activity.swShareToTrend.setChecked(false);
        }
    }

    /**
     * Stops at the first ticked group; an empty group list gives false.
     */
    private boolean anyTicked() {
        for (Group group : activity.groupList) {
            if (group.isTick) {
                return true;
            }
        }
        return false;
    }
}
