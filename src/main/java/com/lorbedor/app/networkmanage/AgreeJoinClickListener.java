/*
 * Runs when the user confirms the join dialog: it closes the dialog and sends the approval through
 * the activity.
 */
package com.lorbedor.app.networkmanage;

import android.support.v7.app.AlertDialog;

import com.lorbedor.app.utils.DialogUtil;

/**
 * Confirmed: approve the user's request to join.
 */
public class AgreeJoinClickListener implements DialogUtil.OnPositiveListener {

    private final UserApproveActivity activity;

    public AgreeJoinClickListener(UserApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        dialog.dismiss();
        // Called before get, so mAgreeUsersJoinEngine is read only after this call.
        activity.setAgreeUsersJoinEngine();
        activity.get(activity.mAgreeUsersJoinEngine);
    }
}
