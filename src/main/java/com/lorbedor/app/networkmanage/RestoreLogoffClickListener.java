/*
 * On the positive button, closes the dialog, has the activity set up its recovery engine, then
 * runs that engine with get. The setter must come first so that get sends the prepared request.
 */
package com.lorbedor.app.networkmanage;

import android.support.v7.app.AlertDialog;

import com.lorbedor.app.utils.DialogUtil;

/**
 * Confirmed: restore the user who asked to log off.
 */
public class RestoreLogoffClickListener implements DialogUtil.OnPositiveListener {

    private final UserApproveActivity activity;

    public RestoreLogoffClickListener(UserApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        dialog.dismiss();
        activity.setRecoveryUserEngine();
        activity.get(activity.mRecoveryUserEngine);
    }
}
