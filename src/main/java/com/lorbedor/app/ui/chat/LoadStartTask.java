package com.lorbedor.app.ui.chat;

/**
 * Shows the refresh spinner while the chat's history loads.
 */
class LoadStartTask implements Runnable {

    private final ChatFragment fragment;

    LoadStartTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mSwipeRefreshLayout != null) {
            fragment.mSwipeRefreshLayout.setRefreshing(true);
        }
    }
}
