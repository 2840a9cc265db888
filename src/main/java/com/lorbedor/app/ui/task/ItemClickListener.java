package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorbedor.app.adapters.TaskListAdapter;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.ui.DetailActivity;

/**
 * A task of the list: when picking one to share it goes back to the caller ("task"); otherwise
 * its detail opens (a change there reloads the list).
 */
class ItemClickListener implements TaskListAdapter.OnItemClickListener {

    private final TaskListFragment fragment;

    ItemClickListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Task task) {
        if (fragment.fragmentType == TaskListFragment.TaskListFragmentType.SHARE) {
            fragment.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("task", task));
            fragment.getActivity().finish();
        } else if (task.getId() != null) {
            DetailActivity.actionStartTaskDetailForResult(fragment, task.getId());
        }
    }
}
