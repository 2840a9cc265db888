package com.lorbedor.app.ui;

import android.view.View;

/**
 * The bold button: the selection (or what is typed next) turns bold.
 */
public class BoldClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public BoldClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setBold();
    }
}
