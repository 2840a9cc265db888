/*
 * Sets the list fragment's project filter from the spinner and reloads. Entry 0 and any position
 * with no matching project give an empty id.
 */
package com.lorbedor.app.ui.task;

import android.view.View;
import android.widget.AdapterView;

/**
 * The advanced search's project: none (the first entry) or a project; the list reloads.
 */
class ProjectItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final TaskListFragment fragment;

    ProjectItemSelectedListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The check against folders.size() also covers a spinner that holds more entries than
        // there are loaded projects.
        if (position == 0 || fragment.folders == null || position > fragment.folders.size()) {
            fragment.folderId = "";
        } else {
            // The first entry is not a project, so position 2 picks folders[1].
            fragment.folderId = fragment.folders.get(position - 1).getId();
        }
        // Every selection reloads, including the one the spinner may report when it is first laid
        // out.
        fragment.isDataLoaded = false;
        TaskListFragment.startLoadTasks(fragment, false, true, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
