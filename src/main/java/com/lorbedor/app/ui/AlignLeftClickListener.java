/*
 * Toolbar click handler that aligns the paragraph left through the activity's rich editor; it
 * keeps no state besides the activity.
 */
package com.lorbedor.app.ui;

import android.view.View;

/**
 * Aligns the paragraph left.
 */
public class AlignLeftClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public AlignLeftClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setAlignLeft();
    }
}
