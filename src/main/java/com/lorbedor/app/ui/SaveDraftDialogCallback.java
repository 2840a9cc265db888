package com.lorbedor.app.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Leaving with unsaved text: agreeing keeps it as the draft, refusing drops the draft; either way
 * the editor closes.
 */
public class SaveDraftDialogCallback extends MaterialDialog.ButtonCallback {

    private final RichEditorActivity activity;

    public SaveDraftDialogCallback(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        RichEditorActivity.savePrompt(activity.taskId, activity.richEditor.getHtml());
        activity.finish();
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        RichEditorActivity.savePrompt(activity.taskId, "");
        activity.finish();
    }
}
