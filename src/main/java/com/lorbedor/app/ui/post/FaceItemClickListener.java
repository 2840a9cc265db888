/*
 * Handles taps in the emoji grid. The "[delete]" entry removes text before the caret, and any
 * other entry with a non-empty code inserts that code through insertGif.
 */
package com.lorbedor.app.ui.post;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.app.views.input.ChatEmoji;

/**
 * An emoji of the panel goes into the text at the cursor; the delete key removes the emoji (or
 * the character) before the cursor.
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {

    private final SendPostActivity activity;

    FaceItemClickListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (!(item instanceof ChatEmoji)) {
            return;
        }
        ChatEmoji emoji = (ChatEmoji) item;
        if ("[delete]".equals(emoji.getCharacter())) {
            int selection = activity.mEtContent.getSelectionStart();
            // With the caret at the start, nothing is deleted.
            if (selection > 0) {
                String text = activity.mEtContent.getText().toString().substring(0, selection);
                // A bracketed code is removed whole: "ok[smile]" with the caret at 9 deletes from
                // 2 to 9. The last '[' anywhere before the caret is used.
                if (text.endsWith("]") && text.lastIndexOf("[") != -1) {
                    activity.mEtContent.getText().delete(text.lastIndexOf("["), selection);
                } else {
                    // Otherwise only the one character before the caret goes.
                    activity.mEtContent.getText().delete(selection - 1, selection);
                }
            }
        } else if (!TextUtils.isEmpty(emoji.getCharacter())) {
            activity.mEtContent.insertGif(new SpannableString(emoji.getCharacter()));
        }
    }
}
