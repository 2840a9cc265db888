/*
 * Maps the "whose" spinner's position onto the list fragment's filter type and reloads the task
 * list with it.
 */
package com.lorbedor.app.ui.task;

import android.view.View;
import android.widget.AdapterView;

/**
 * The advanced search's "whose" filter: all (-1), or the position's kind; the list reloads.
 */
class FilterTypeItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final TaskListFragment fragment;

    FilterTypeItemSelectedListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first entry means "all", so positions shift down by one: position 0 gives -1,
        // position 1 gives 0, position 2 gives 1.
        fragment.advancedFilterType = position - 1;
        // Clearing the loaded flag before starting the load makes the fragment treat what arrives
        // as fresh data.
        fragment.isDataLoaded = false;
        TaskListFragment.startLoadTasks(fragment, false, true, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
