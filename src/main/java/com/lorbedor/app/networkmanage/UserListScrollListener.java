package com.lorbedor.app.networkmanage;

import android.widget.AbsListView;

/**
 * Scrolling the user list to its end loads the next page (20 users a page) while more may come;
 * a page is asked for only once.
 */
public class UserListScrollListener implements AbsListView.OnScrollListener {

    private static final int PAGE_SIZE = 20;

    private final UserListActivity activity;

    public UserListScrollListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.loading && totalItemCount > activity.previousTotal) {
            activity.loading = false;
            activity.previousTotal = totalItemCount;
        }
        if (totalItemCount < activity.previousTotal) {
            activity.previousTotal = totalItemCount;
        }
        if (!activity.loading && activity.isLoadable && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            activity.loading = true;
            activity.getData(activity.userList.size() / PAGE_SIZE + 1);
        }
    }
}
