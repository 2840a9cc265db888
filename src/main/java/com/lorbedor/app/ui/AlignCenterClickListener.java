/*
 * Toolbar click handler that centres the paragraph through the activity's rich editor; it keeps no
 * state besides the activity.
 */
package com.lorbedor.app.ui;

import android.view.View;

/**
 * Centres the paragraph.
 */
public class AlignCenterClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public AlignCenterClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setAlignCenter();
    }
}
