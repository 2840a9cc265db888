/*
 * Restarts the detail search's paging on pull-to-refresh: it resets the page index and more-data
 * flag it shares with the activity, then asks it to load.
 */
package com.lorbedor.app.ui.search;

import com.lorbedor.app.views.RefreshLayout;

/**
 * Pulling the results loads them again from the first page.
 */
class SearchRefreshListener implements RefreshLayout.OnRefreshListener {

    private final GlobalSearchDetailActivity activity;

    SearchRefreshListener(GlobalSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A pull during a load is ignored, so the page index isn't reset under a running request.
        if (activity.isLoading) {
            return;
        }
        activity.pageindex = 1;
        activity.hasMoreData = true;
        activity.loadMore();
    }
}
