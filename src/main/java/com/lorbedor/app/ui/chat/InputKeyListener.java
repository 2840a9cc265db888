/*
 * Treats a Delete press after a mention as deleting the whole mention. The text before the cursor
 * is checked against each of the fragment's mention strings; a match is removed and the key
 * consumed, otherwise normal deletion proceeds.
 */
package com.lorbedor.app.ui.chat;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

/**
 * Delete right after a mention ("@name ") removes the whole mention at once.
 */
class InputKeyListener implements View.OnKeyListener {

    private final ChatFragment fragment;

    InputKeyListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down acts, so one press removes at most one mention.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int cursor = fragment.mEditText.getSelectionStart();
        // A selection, or a cursor at the start, falls through to default deletion.
        if (cursor != fragment.mEditText.getSelectionEnd() || cursor <= 0) {
            return false;
        }
        Editable editable = fragment.mEditText.getEditableText();
        String before = editable.subSequence(0, cursor).toString();
        // The first matching mention wins. For example, with "@Ann " ending at cursor 10,
        // characters 5 to 10 are deleted.
        for (String mention : fragment.mentionTexts.values()) {
            if (before.endsWith(mention)) {
                editable.delete(cursor - mention.length(), cursor);
                return true;
            }
        }
        return false;
    }
}
