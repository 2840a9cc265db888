/*
 * Watches the chat input and keeps the fragment's mention state in step with the text. An inserted
 * "@" in a group-type session opens the contact picker. After every change, mentionTexts entries
 * whose text is gone are dropped, together with the matching users in mentionedUsers.
 */
package com.lorbedor.app.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The chat's text box. In a group chat, typing "@" opens the contact picker for the people to
 * mention (ChatFragment.insertMentions puts them in). A mention whose text is no longer in the box
 * is no longer mentioned.
 */
class InputTextWatcher implements TextWatcher {

    private final ChatFragment fragment;

    InputTextWatcher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only for session type 2 and when exactly one character was inserted. Pasting or
        // deleting never opens the picker.
        if (fragment.session == null || fragment.session.getType() != 2 || count != 1) {
            return;
        }
        // The inserted character sits at start; the bound check guards charAt.
        if (start < s.length() && s.charAt(start) == '@') {
            // The picker's result comes back to the fragment under REQUEST_SELECT_USERS.
            AddressBookActivity.actionStartOnlyContact(fragment, AddressBookTickMode.Tick,
                    null, null, ChatFragment.REQUEST_SELECT_USERS);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Ids are collected first and removed afterwards, because removing from mentionTexts while
        // iterating its entrySet would throw ConcurrentModificationException.
        List<String> gone = new ArrayList<>();
        for (Map.Entry<String, String> entry : fragment.mentionTexts.entrySet()) {
            // The comparison is trimmed, so deleting only a mention's trailing space keeps the
            // mention.
            if (!text.contains(entry.getValue().trim())) {
                gone.add(entry.getKey());
            }
        }
        for (String id : gone) {
            fragment.mentionTexts.remove(id);
            // Every user with that id is removed, duplicates included.
            Iterator<User> users = fragment.mentionedUsers.iterator();
            while (users.hasNext()) {
                User user = users.next();
                if (id.equals(user.getId())) {
                    users.remove();
                }
            }
        }
    }
}
