package com.lorbedor.app.networkmanage;

/**
 * Shows the user list's refresh spinner while a page loads (posted so it shows after layout).
 */
public class RefreshStartRunnable implements Runnable {

    private final UserListActivity activity;

    public RefreshStartRunnable(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.swipeRefreshLayout.setRefreshing(true);
        }
    }
}
