/*
 * Runs when the user confirms the log-off dialog: it closes the dialog and sends the removal
 * through the activity.
 */
package com.lorbedor.app.networkmanage;

import android.support.v7.app.AlertDialog;

import com.lorbedor.app.utils.DialogUtil;

/**
 * Confirmed: approve the user's log-off (remove the user).
 */
public class AgreeLogoffClickListener implements DialogUtil.OnPositiveListener {

    private final UserApproveActivity activity;

    public AgreeLogoffClickListener(UserApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        dialog.dismiss();
        // Called before get, so mRemoveUsersEngine is read only after this call.
        activity.setRemoveUsersEngine();
        activity.get(activity.mRemoveUsersEngine);
    }
}
