/*
 * Positive button of the draft restore dialog: the draft given at construction replaces both the
 * activity's kept html and the editor's content, then the dialog closes.
 */
package com.lorbedor.app.ui;

import android.support.v7.app.AlertDialog;

import com.lorbedor.app.utils.DialogUtil;

/**
 * Restoring the saved draft: the editor shows it.
 */
public class RestorePromptListener implements DialogUtil.OnPositiveListener {

    private final RichEditorActivity activity;
    private final String prompt;

    public RestorePromptListener(RichEditorActivity activity, String prompt) {
        this.activity = activity;
        this.prompt = prompt;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        activity.html = prompt;
        activity.richEditor.setHtml(prompt);
        dialog.dismiss();
    }
}
