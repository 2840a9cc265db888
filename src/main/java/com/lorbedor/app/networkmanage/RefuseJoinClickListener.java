/*
 * On the positive button, closes the dialog, has the activity set up its refuse-join engine, then
 * runs that engine with get. The setter must come first so that get sends the prepared request.
 */
package com.lorbedor.app.networkmanage;

import android.support.v7.app.AlertDialog;

import com.lorbedor.app.utils.DialogUtil;

/**
 * Confirmed: refuse the user's request to join.
 */
public class RefuseJoinClickListener implements DialogUtil.OnPositiveListener {

    private final UserApproveActivity activity;

    public RefuseJoinClickListener(UserApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        dialog.dismiss();
        activity.setUnAgreeUsersJoinEngine();
        activity.get(activity.mUnAgreeUsersJoinEngine);
    }
}
