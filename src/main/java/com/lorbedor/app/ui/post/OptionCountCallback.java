package com.lorbedor.app.ui.post;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * How many options a voter may choose: the chosen number is shown (and sent).
 */
class OptionCountCallback implements MaterialDialog.ListCallbackSingleChoice {

    private final SendVoteActivity activity;

    OptionCountCallback(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        activity.tvOptionCount.setText(String.valueOf(which + 1));
        return true;
    }
}
