/*
 * List callback of the topic dialog: it wraps the picked name in # marks and puts it into the
 * post's text.
 */
package com.lorbedor.app.ui.post;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A chosen topic goes into the text as "#topic#" at the cursor.
 */
class TagItemsCallback implements MaterialDialog.ListCallback {

    private final SendPostActivity activity;

    TagItemsCallback(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        String topic = "#" + text + "#";
        int cursor = activity.mEtContent.getSelectionStart();
        // A cursor inside the text inserts there; a cursor at the end (equal to the length) or -1
        // with no selection appends instead, e.g. in "hi" with the cursor at 2 the topic is
        // appended.
        if (cursor >= 0 && cursor < activity.mEtContent.length()) {
            activity.mEtContent.getEditableText().insert(cursor, topic);
        } else {
            activity.mEtContent.append(topic);
        }
    }
}
