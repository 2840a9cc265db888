/*
 * Binds the shared page callback to user results by supplying the activity's user list to fill and
 * the user adapter to refresh.
 */
package com.lorbedor.app.ui.search;

import com.lorbedor.app.models.User;

import java.util.List;

/**
 * A page of user results.
 */
class UserSearchCallback extends SearchPageCallback<User> {

    UserSearchCallback(GlobalSearchDetailActivity activity) {
        super(activity);
    }

    @Override
    List<User> list() {
        return activity.users;
    }

    @Override
    void notifyChanged() {
        activity.userAdapter.notifyDataSetChanged();
    }
}
