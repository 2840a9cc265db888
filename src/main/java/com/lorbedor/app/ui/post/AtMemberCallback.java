/*
 * Handles the reply's mention dialog. The first entry mentions everyone through
 * AtTypeCallback.insertAll, and any other entry opens the address book with contacts first.
 */
package com.lorbedor.app.ui.post;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;

/**
 * The @ button of a reply: everyone of the task or post (first entry), or colleagues.
 */
class AtMemberCallback implements MaterialDialog.ListCallback {

    private final SendPostActivity activity;

    AtMemberCallback(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            // Post participants are mentioned only when the screen's static type is a post reply;
            // otherwise the task-members path runs.
            AtTypeCallback.insertAll(activity, SendPostActivity.type == SendPostActivity.TYPE_REPLY_TRENDS);
        } else {
            AddressBookActivity.actionStartContactFirst(activity, AddressBookTickMode.Tick, null, null);
        }
    }
}
