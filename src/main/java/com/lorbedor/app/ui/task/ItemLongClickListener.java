/*
 * Opens the reply screen for a long-pressed task, except in the picking-to-share mode or for a
 * task with no id.
 */
package com.lorbedor.app.ui.task;

import android.view.View;

import com.lorbedor.app.adapters.TaskListAdapter;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.ui.post.SendPostActivity;

/**
 * A long press on a task replies to it.
 */
class ItemLongClickListener implements TaskListAdapter.OnItemLongClickListener {

    private final TaskListFragment fragment;

    ItemLongClickListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(View view, int position, Task task) {
        if (task.getId() == null || fragment.fragmentType == TaskListFragment.TaskListFragmentType.SHARE) {
            // Returning false leaves the long press unconsumed, so nothing else is claimed to have
            // handled it.
            return false;
        }
        SendPostActivity.actionStartReplyTask(fragment, task.getId(), null);
        // Returning true marks the long press as handled once the reply screen has been started.
        return true;
    }
}
