package com.lorbedor.app.ui.search;

import com.lorbedor.app.views.RefreshLayout;

/**
 * Pulling the results searches the same keywords again.
 */
class RefreshListener implements RefreshLayout.OnRefreshListener {

    private final GlobalSearchActivity activity;

    RefreshListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.initData();
    }
}
