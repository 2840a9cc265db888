/*
 * Toolbar click handler that applies italic through the activity's rich editor; it keeps no state
 * besides the activity.
 */
package com.lorbedor.app.ui;

import android.view.View;

/**
 * The italic button.
 */
public class ItalicClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public ItalicClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setItalic();
    }
}
