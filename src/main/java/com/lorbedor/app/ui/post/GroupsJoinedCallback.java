/*
 * Handles loading the joined groups for the feed filter. Success refills the screen's list and
 * opens the group dialog, or calls returnFilter when there are none. Failure shows the message and
 * calls returnFilter.
 */
package com.lorbedor.app.ui.post;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Group;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * The groups the user joined, for the feed's group filter: kept, then offered in the dialog.
 */
class GroupsJoinedCallback extends RequestCallback<List<Group>> {

    private final TrendsActivity activity;

    GroupsJoinedCallback(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, List<Group> data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.groupsJoined.clear();
        // A null answer counts as no groups.
        if (data != null) {
            activity.groupsJoined.addAll(data);
        }
        if (activity.groupsJoined.isEmpty()) {
            // With no groups there is nothing to choose, so returnFilter runs instead of opening
            // an empty dialog.
            activity.returnFilter();
        } else {
            activity.showGroupListDialog();
        }
    }

    @Override
    public void onFail(String msg) {
        Toastor.showSingletonToast(App.getContext(), msg);
        activity.returnFilter();
    }
}
