package com.lorbedor.app.ui.chat;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the chat down loads the older messages: those before the oldest one shown (its time
 * is the anchor), or the newest page when nothing is shown yet.
 */
class NotificationSwitchListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ChatFragment fragment;

    NotificationSwitchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.session == null) {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (fragment.messages.isEmpty()) {
            fragment.loadMessages(1, null);
        } else {
            String oldest = fragment.messages.get(fragment.messages.size() - 1).getTime();
            fragment.loadMessages(2, oldest);
        }
    }
}
