/*
 * Stores the stage picked in the dialog on the creating activity, redraws the stage line and
 * closes the dialog.
 */
package com.lorbedor.app.ui.task;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The stage chosen for the new task.
 */
class StageSelectListener implements MaterialDialog.ListCallback {

    private final TaskCreateActivity activity;

    StageSelectListener(TaskCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // An index outside the stage list keeps the previous stage, but the dialog still closes.
        if (which >= 0 && which < activity.stageList.size()) {
            activity.stage = activity.stageList.get(which);
            activity.initStage();
        }
        // The dialog is dismissed even when the selection was ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
