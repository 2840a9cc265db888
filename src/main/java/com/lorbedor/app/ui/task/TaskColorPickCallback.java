/*
 * Takes the colour picked in the single-choice dialog, stores its index on the creating activity
 * and redraws the colour line.
 */
package com.lorbedor.app.ui.task;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The new task's colour.
 */
class TaskColorPickCallback implements MaterialDialog.ListCallbackSingleChoice {

    private final TaskCreateActivity activity;

    TaskColorPickCallback(TaskCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // The stored colour is the position in the dialog's list, not a colour value.
        activity.color = which;
        activity.initColor();
        // Returning true accepts the choice in the single-choice dialog.
        return true;
    }
}
