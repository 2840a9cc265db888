/*
 * Opens the address book in tick mode from a two-entry mention dialog. The first entry lists
 * contacts only and the second lists groups only.
 */
package com.lorbedor.app.ui.post;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;

/**
 * Whom a post mentions: colleagues, or groups, picked in the address book.
 */
class AtCallback implements MaterialDialog.ListCallback {

    private final SendPostActivity activity;

    AtCallback(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            AddressBookActivity.actionStartOnlyContact(activity, AddressBookTickMode.Tick, null);
        } else if (which == 1) {
            // An empty group list is passed, so the picker starts with no groups handed in.
            AddressBookActivity.actionStartOnlyGroup(activity, new java.util.ArrayList<Group>(), AddressBookTickMode.Tick, null);
        }
    }
}
