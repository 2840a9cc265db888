package com.lorbedor.app.views.utils;

/**
 * Pull-to-refresh callback of {@link com.lorbedor.app.views.DownRefreshListView}.
 */
public interface OnDownRefreshListener {
    void onRefresh();
}
