/*
 * Toolbar click handler that aligns the paragraph right through the activity's rich editor; it
 * keeps no state besides the activity.
 */
package com.lorbedor.app.ui;

import android.view.View;

/**
 * Aligns the paragraph right.
 */
public class AlignRightClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public AlignRightClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setAlignRight();
    }
}
