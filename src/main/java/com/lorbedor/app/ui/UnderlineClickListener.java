/*
 * Each tap on the underline button calls setUnderline on the editor held in the activity's
 * richEditor field.
 */
package com.lorbedor.app.ui;

import android.view.View;

/**
 * The underline button.
 */
public class UnderlineClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public UnderlineClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setUnderline();
    }
}
