package com.lorbedor.app.ui.search;

import android.view.View;

import com.lorbedor.app.models.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * "View more" of the task section: all its results, page by page, in their own list.
 */
class MoreTaskClickListener implements View.OnClickListener {

    private final GlobalSearchActivity activity;

    MoreTaskClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.globalSearch == null) {
            return;
        }
        List<Task> items = activity.globalSearch.getTasks() != null ? activity.globalSearch.getTasks().getTasks() : null;
        GlobalSearchDetailActivity.actionStartTask(activity, items != null ? new ArrayList<>(items) : new ArrayList<Task>(),
                activity.keywords);
    }
}
