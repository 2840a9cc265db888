/*
 * Tells the refresh layout whether TaskListFragment's list can still scroll up. It returns false
 * when the list is hidden or at its first row, which lets the pull start a refresh.
 */
package com.lorbedor.app.ui.task;

import com.lorbedor.app.views.ChildScrollRefreshLayout;

/**
 * Pulling refreshes only when the list is at its top.
 */
class ChildScrollUpListener implements ChildScrollRefreshLayout.OnChildScrollUpListener {

    private final TaskListFragment fragment;

    ChildScrollUpListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canChildScrollUp() {
        return fragment.recyclerView.getVisibility() == android.view.View.VISIBLE
                && fragment.recyclerView.canScrollVertically(-1);
    }
}
