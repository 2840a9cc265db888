package com.lorbedor.app.ui.chat;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.chat.page.ChatUserInfoPageData;
import com.lorbedor.app.ui.schedule.ScheduleCreateOrEditActivity;

/**
 * The chat's schedule card menu: a new schedule (with the person chatted with invited, once their
 * details are in), or an existing schedule to share.
 */
class ScheduleMenuCallback implements MaterialDialog.ListCallback {

    private final ChatFragment fragment;

    ScheduleMenuCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            if (fragment.session != null && fragment.session.getType() == 1) {
                fragment.loadUserInfo(ChatUserInfoPageData.ChatType.SCHEDULE);
            } else {
                ScheduleCreateOrEditActivity.actionStartFromChat(fragment, null);
            }
        } else if (which == 1) {
            DetailActivity.actionStartScheduleForShare(fragment);
        }
    }
}
