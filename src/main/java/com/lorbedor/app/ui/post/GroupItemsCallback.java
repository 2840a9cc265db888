package com.lorbedor.app.ui.post;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.ui.DetailActivity;

/**
 * A group chosen in the feed's group dialog: its posts open in their own list; the feed's filter
 * goes back to what it was.
 */
class GroupItemsCallback implements MaterialDialog.ListCallback {

    private final TrendsActivity activity;

    GroupItemsCallback(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        activity.isGroupDialog = false;
        dialog.dismiss();
        if (which >= 0 && which < activity.groupsJoined.size()) {
            DetailActivity.actionStartTrendsList(activity, TrendsActivity.FILTER_GROUP,
                    activity.groupsJoined.get(which).getId(), activity.groupsJoined.get(which).getName());
        }
        activity.returnFilter();
    }
}
