/*
 * Intercepts the delete key in the post text. When the caret sits, with no selection, right after
 * a stored user or group mention, the whole mention is deleted and its entry is dropped from that
 * map, so it is not sent. Users are checked before groups.
 */
package com.lorbedor.app.ui.post;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

/**
 * Delete right after a mention ("@name ") removes the whole mention at once, and it is no longer
 * sent.
 */
class ContentKeyListener implements View.OnKeyListener {

    private final SendPostActivity activity;

    ContentKeyListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of delete is handled; returning false leaves every other key to the
        // field.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int cursor = activity.mEtContent.getSelectionStart();
        // A range selection, or a caret at the very start, falls through to the normal delete.
        if (cursor <= 0 || cursor != activity.mEtContent.getSelectionEnd()) {
            return false;
        }
        Editable editable = activity.mEtContent.getEditableText();
        String before = editable.subSequence(0, cursor).toString();
        if (remove(activity.usersIdAndTag, before, editable, cursor)
                || remove(activity.groupsIdAndTag, before, editable, cursor)) {
            return true;
        }
        return false;
    }

    private static boolean remove(java.util.Map<String, String> mentions, String before, Editable editable, int cursor) {
        for (java.util.Map.Entry<String, String> entry : mentions.entrySet()) {
            String mention = entry.getValue();
            if (before.endsWith(mention)) {
                // For example, with text "hi @Ann " and the caret at 8, the mention "@Ann "
                // deletes from 3 to 8.
                editable.delete(cursor - mention.length(), cursor);
                // The map is changed inside the loop only right before the return, so iteration
                // never continues over the changed map.
                mentions.remove(entry.getKey());
                return true;
            }
        }
        return false;
    }
}
