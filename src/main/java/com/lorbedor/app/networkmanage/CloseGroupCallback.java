package com.lorbedor.app.networkmanage;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The answer to "closes the group?": confirmed, the request is sent.
 */
public class CloseGroupCallback extends MaterialDialog.ButtonCallback {

    private final GroupDetailActivity activity;

    public CloseGroupCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.setCloseGroupTaskEngine();
        activity.get(activity.mCloseGroupTaskEngine);
    }
}
