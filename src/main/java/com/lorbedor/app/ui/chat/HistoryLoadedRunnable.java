/*
 * Stops the chat fragment's pull-to-refresh spinner, doing nothing when the layout is null.
 */
package com.lorbedor.app.ui.chat;

/**
 * A history page arrived: the refresh spinner stops.
 */
class HistoryLoadedRunnable implements Runnable {

    private final ChatFragment fragment;

    HistoryLoadedRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null layout is skipped rather than dereferenced.
        if (fragment.mSwipeRefreshLayout != null) {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
