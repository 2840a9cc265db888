package com.lorbedor.view;

import android.widget.AbsListView;

/**
 * Scroll listener of {@link DownRefreshListView}: keeps the list's first visible row (the pull
 * starts only at the top) and passes every call on to the caller's own scroll listener.
 */
class PullScrollListener implements AbsListView.OnScrollListener {

    private final DownRefreshListView list;

    PullScrollListener(DownRefreshListView list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (list.userScrollListener != null) {
            list.userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        list.firstVisibleItem = firstVisibleItem;
        if (list.userScrollListener != null) {
            list.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
