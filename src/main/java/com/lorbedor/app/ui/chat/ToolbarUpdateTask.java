/*
 * Sets the chat toolbar's subtitle from an unread count captured when the task was made. When it
 * runs, it first checks that the weakly held activity still exists and is not finishing.
 */
package com.lorbedor.app.ui.chat;

import android.support.v7.widget.Toolbar;

import com.lorbedor.R;

import java.lang.ref.WeakReference;

/**
 * Shows the session's unread count under the chat's title (none: no subtitle).
 */
class ToolbarUpdateTask implements Runnable {

    private final ChatFragment fragment;
    private final WeakReference<ChatActivity> activityRef;
    private final int unreadCount;

    ToolbarUpdateTask(ChatFragment fragment, WeakReference<ChatActivity> activityRef, int unreadCount) {
        this.fragment = fragment;
        this.activityRef = activityRef;
        this.unreadCount = unreadCount;
    }

    @Override
    public void run() {
        ChatActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toolbar toolbar = activity.getmToolbar();
        // A count of 0 or less clears the subtitle. A count of 3 fills the chat_unread_count
        // string with "3".
        toolbar.setSubtitle(unreadCount > 0
                ? activity.getString(R.string.chat_unread_count, String.valueOf(unreadCount)) : null);
    }
}
