package com.lorbedor.app.ui.post;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.utils.SPUtil;

/**
 * Leaving a written post: keep it as the draft of this kind of post (save) or drop it (don't
 * save); the screen closes either way.
 */
class DraftDialogCallback extends MaterialDialog.ButtonCallback {

    private final SendPostActivity activity;

    DraftDialogCallback(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        SPUtil.putString(activity.contentKey, activity.mEtContent.getText().toString());
        activity.finish();
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        SPUtil.putString(activity.contentKey, "");
        activity.finish();
    }
}
