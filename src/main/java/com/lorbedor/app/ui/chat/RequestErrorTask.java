package com.lorbedor.app.ui.chat;

/**
 * The history request failed: the refresh spinner stops (the failure is shown by the screen).
 */
class RequestErrorTask implements Runnable {

    private final ChatFragment fragment;

    RequestErrorTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mSwipeRefreshLayout != null) {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
