package com.lorbedor.app.ui.search;

import android.widget.AbsListView;

/**
 * Scrolling to the last result loads the next page, unless one is loading or there are no more.
 */
class SearchScrollListener implements AbsListView.OnScrollListener {

    private final GlobalSearchDetailActivity activity;

    SearchScrollListener(GlobalSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && activity.hasMoreData && !activity.isLoading) {
            activity.pageindex++;
            activity.loadMore();
        }
    }
}
