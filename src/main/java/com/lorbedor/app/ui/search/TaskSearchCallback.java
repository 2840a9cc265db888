/*
 * Binds the shared page callback to task results by supplying the activity's task list to fill and
 * the task adapter to refresh.
 */
package com.lorbedor.app.ui.search;

import com.lorbedor.app.models.Task;

import java.util.List;

/**
 * A page of task results.
 */
class TaskSearchCallback extends SearchPageCallback<Task> {

    TaskSearchCallback(GlobalSearchDetailActivity activity) {
        super(activity);
    }

    @Override
    List<Task> list() {
        return activity.tasks;
    }

    @Override
    void notifyChanged() {
        activity.taskAdapter.notifyDataSetChanged();
    }
}
