/*
 * Keeps the bug report's confirm menu item enabled only while the content box holds text. Only
 * afterTextChanged does anything; the other two callbacks are empty.
 */
package com.lorbedor.app.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The report can be sent only with some text.
 */
class ContentTextWatcher implements TextWatcher {

    private final BugSubmitActivity activity;

    ContentTextWatcher(BugSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no menuConfirm yet, the change is skipped.
        if (activity.menuConfirm != null) {
            // Length alone decides, untrimmed: a single space enables sending, and deleting the
            // last character disables it.
            activity.menuConfirm.setEnabled(s.length() > 0);
        }
    }
}
