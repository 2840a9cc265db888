/*
 * Watches the post text. A single typed '@' flags the screen and opens its mention chooser, and
 * after each change the send item is enabled only when the text has non-blank content.
 */
package com.lorbedor.app.ui.post;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The post's text: typing "@" offers whom to mention, and the send button is on only with text.
 */
class ContentTextWatcher implements TextWatcher {

    private final SendPostActivity activity;

    ContentTextWatcher(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count of 1 keeps pasted text that contains '@' from opening the chooser; the start
        // bound guards charAt.
        if (count == 1 && start < s.length() && s.charAt(start) == '@') {
            activity.isInputAt = true;
            activity.selectAt();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.sendMenuItem != null) {
            activity.sendMenuItem.setEnabled(s.toString().trim().length() > 0);
        }
    }
}
