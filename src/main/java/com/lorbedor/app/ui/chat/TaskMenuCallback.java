package com.lorbedor.app.ui.chat;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.chat.page.ChatUserInfoPageData;
import com.lorbedor.app.ui.task.TaskCreateActivity;

/**
 * The chat's task card menu: a new task (with the person chatted with as member, once their
 * details are in), or an existing task to share.
 */
class TaskMenuCallback implements MaterialDialog.ListCallback {

    private final ChatFragment fragment;

    TaskMenuCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            if (fragment.session != null && fragment.session.getType() == 1) {
                fragment.loadUserInfo(ChatUserInfoPageData.ChatType.TASK);
            } else {
                TaskCreateActivity.actionStart(fragment, TaskCreateActivity.TaskCreateType.Default, null);
            }
        } else if (which == 1) {
            DetailActivity.actionStartTaskListForShare(fragment);
        }
    }
}
