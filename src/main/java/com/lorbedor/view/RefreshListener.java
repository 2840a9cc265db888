package com.lorbedor.view;

/**
 * Pull-to-refresh callback of the refreshing list views.
 */
public interface RefreshListener {
    void onRefresh();
}
