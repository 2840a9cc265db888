/*
 * Handles loading the user's groups for the share dialog. Both outcomes stop the progress bar.
 * Success replaces the screen's group list and opens the dialog, and failure shows the message.
 */
package com.lorbedor.app.ui.post;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Group;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * The user's groups for the share dialog: kept, then the dialog opens.
 */
class GroupLoadCallback extends RequestCallback<List<Group>> {

    private final SendPostActivity activity;

    GroupLoadCallback(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, List<Group> data) {
        // The bar stops before the finishing check, so it stops even on a closing screen.
        activity.progressLinear.stop();
        if (activity.isFinishing()) {
            return;
        }
        activity.groupList.clear();
        // The list is refilled in place (clear, then addAll) rather than replaced by a new list.
        activity.groupList.addAll(data);
        activity.showAreaDialog();
    }

    @Override
    public void onFail(String msg) {
        activity.progressLinear.stop();
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}
