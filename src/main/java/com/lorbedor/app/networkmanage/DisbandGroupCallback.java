package com.lorbedor.app.networkmanage;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The answer to "disbands the group?": confirmed, the request is sent.
 */
public class DisbandGroupCallback extends MaterialDialog.ButtonCallback {

    private final GroupDetailActivity activity;

    public DisbandGroupCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.setDeleteGroupTaskEngine();
        activity.get(activity.mDeleteGroupTaskEngine);
    }
}
