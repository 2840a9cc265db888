/*
 * Binds SearchPageCallback's paging to the detail activity's groups list and its groupAdapter,
 * which is told to redraw after each page is merged.
 */
package com.lorbedor.app.ui.search;

import com.lorbedor.app.models.Group;

import java.util.List;

/**
 * A page of group results.
 */
class GroupSearchCallback extends SearchPageCallback<Group> {

    GroupSearchCallback(GlobalSearchDetailActivity activity) {
        super(activity);
    }

    @Override
    List<Group> list() {
        return activity.groups;
    }

    @Override
    void notifyChanged() {
        activity.groupAdapter.notifyDataSetChanged();
    }
}
