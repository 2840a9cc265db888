package com.lorbedor.app.ui.chat;

/**
 * The history request is answered: the refresh spinner stops.
 */
class HistoryEndTask implements Runnable {

    private final ChatFragment fragment;

    HistoryEndTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mSwipeRefreshLayout != null) {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
