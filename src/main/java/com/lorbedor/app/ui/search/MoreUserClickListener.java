package com.lorbedor.app.ui.search;

import android.view.View;

import com.lorbedor.app.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * "View more" of the user section: all its results, page by page, in their own list.
 */
class MoreUserClickListener implements View.OnClickListener {

    private final GlobalSearchActivity activity;

    MoreUserClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.globalSearch == null) {
            return;
        }
        List<User> items = activity.globalSearch.getUsers() != null ? activity.globalSearch.getUsers().getUsers() : null;
        GlobalSearchDetailActivity.actionStartUser(activity, items != null ? new ArrayList<>(items) : new ArrayList<User>(),
                activity.keywords);
    }
}
