package com.lorbedor.app.ui.search;

import android.view.View;

import com.lorbedor.app.models.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * "View more" of the group section: all its results, page by page, in their own list.
 */
class MoreGroupClickListener implements View.OnClickListener {

    private final GlobalSearchActivity activity;

    MoreGroupClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.globalSearch == null) {
            return;
        }
        List<Group> items = activity.globalSearch.getGroups() != null ? activity.globalSearch.getGroups().getGroups() : null;
        GlobalSearchDetailActivity.actionStartGroup(activity, items != null ? new ArrayList<>(items) : new ArrayList<Group>(),
                activity.keywords);
    }
}
