/*
 * Forwards the toolbar spinner's selected position to the task list fragment; clearing the
 * selection leaves the list as it is.
 */
package com.lorbedor.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.app.ui.task.TaskListFragment;

/**
 * The task list's toolbar spinner: the chosen view of the tasks goes to the list.
 */
public class TaskListSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final DetailActivity activity;
    private final TaskListFragment fragment;

    public TaskListSpinnerListener(DetailActivity activity, TaskListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selections arriving while the fragment is not attached are dropped rather than passed
        // on, so the fragment is only asked to switch views while it belongs to the activity.
        if (fragment.isAdded()) {
            fragment.onSpinnerSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
