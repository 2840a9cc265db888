package com.lorbedor.app.ui.post;

import android.content.DialogInterface;

/**
 * The "sending" dialog was cancelled: the post is no longer sent by itself once the uploads
 * finish.
 */
class SendDialogCancelListener implements DialogInterface.OnCancelListener {

    private final SendPostActivity activity;

    SendDialogCancelListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.isSendAuto = false;
        dialog.dismiss();
    }
}
