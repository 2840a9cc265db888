package com.lorbedor.app.networkmanage;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the user list down loads its first page again.
 */
public class UserListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final UserListActivity activity;

    public UserListRefreshListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.getData(1);
    }
}
