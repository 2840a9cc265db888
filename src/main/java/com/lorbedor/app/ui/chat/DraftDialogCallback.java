package com.lorbedor.app.ui.chat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.core.FeedbackApi;

/**
 * Leaving a written report: keep it as the draft for next time (agree) or drop it (disagree);
 * the screen closes either way.
 */
class DraftDialogCallback extends MaterialDialog.ButtonCallback {

    private final BugSubmitActivity activity;

    DraftDialogCallback(BugSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        FeedbackApi.saveDraft(activity.etContent.getText().toString());
        activity.finish();
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        FeedbackApi.saveDraft(null);
        activity.finish();
    }
}
