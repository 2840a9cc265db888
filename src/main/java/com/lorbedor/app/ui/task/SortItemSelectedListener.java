/*
 * Maps the order spinner's position onto the list fragment's sort code and reloads the task list
 * with it.
 */
package com.lorbedor.app.ui.task;

import android.view.View;
import android.widget.AdapterView;

/**
 * The advanced search's order: by deadline (2), creation (1), update (10) or completion (4); the
 * list reloads.
 */
class SortItemSelectedListener implements AdapterView.OnItemSelectedListener {

    /**
     * Indexed by spinner position, so the array order must match the order of the spinner's
     * entries.
     */
    private static final int[] SORT_TYPES = {2, 1, 10, 4};

    private final TaskListFragment fragment;

    SortItemSelectedListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A position outside the four codes leaves the order and the list unchanged.
        if (position >= 0 && position < SORT_TYPES.length) {
            // Example: position 2 sets sortType to 10, ordering by update.
            fragment.sortType = SORT_TYPES[position];
            fragment.isDataLoaded = false;
            TaskListFragment.startLoadTasks(fragment, false, true, true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
