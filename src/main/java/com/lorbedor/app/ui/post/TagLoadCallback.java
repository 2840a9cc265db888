/*
 * Handles the common-topic request: on success it refills tags and the parallel tagsArray of
 * names, then opens the topic dialog; on failure it shows the message as a toast.
 */
package com.lorbedor.app.ui.post;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Tag;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * The common topics: kept, then offered in the topic dialog.
 */
class TagLoadCallback extends RequestCallback<List<Tag>> {

    private final SendPostActivity activity;

    TagLoadCallback(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, List<Tag> data) {
        // The progress bar stops before the finishing check, so it stops even when the screen is
        // closing.
        activity.progressLinear.stop();
        if (activity.isFinishing()) {
            return;
        }
        activity.tags.clear();
        activity.tags.addAll(data);
        // tagsArray is rebuilt at the list's size from the same data, so index i names
        // tags.get(i).
        activity.tagsArray = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            activity.tagsArray[i] = data.get(i).getName();
        }
        activity.showTagDialog();
    }

    @Override
    public void onFail(String msg) {
        activity.progressLinear.stop();
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}
