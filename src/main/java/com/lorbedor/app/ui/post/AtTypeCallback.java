package com.lorbedor.app.ui.post;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;

/**
 * Whom a reply mentions: everyone of the task (or the post's participants), or colleagues picked
 * in the address book. The screen passes the list's kind twice: 1 for a post reply's list, 0 for
 * a task reply's.
 */
class AtTypeCallback implements MaterialDialog.ListCallback {

    private final SendPostActivity activity;
    private final int postIndex;

    AtTypeCallback(SendPostActivity activity, int kind, int postIndex) {
        this.activity = activity;
        this.postIndex = postIndex;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            insertAll(activity, postIndex == 1);
        } else {
            AddressBookActivity.actionStartContactFirst(activity, AddressBookTickMode.Tick, null, null);
        }
    }

    /**
     * Mentions everyone: the task's members (as the address book's "atAll" answer does) or the
     * post's participants.
     */
    static void insertAll(SendPostActivity activity, boolean postParticipants) {
        if (postParticipants) {
            String all = "@动态参与者 ";
            if (!activity.mEtContent.getText().toString().contains(all.trim())) {
                int cursor = activity.mEtContent.getSelectionStart();
                if (cursor >= 0 && cursor < activity.mEtContent.length()) {
                    activity.mEtContent.getEditableText().insert(cursor, all);
                } else {
                    activity.mEtContent.append(all);
                }
            }
        } else {
            activity.onActivityResult(AddressBookActivity.REQUEST_CONTACT_FIRST, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("atAll", true));
        }
    }
}
