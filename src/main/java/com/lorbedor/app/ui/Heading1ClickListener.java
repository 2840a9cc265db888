package com.lorbedor.app.ui;

import android.view.View;

/**
 * The heading-1 button: the paragraph becomes a level-1 heading.
 */
public class Heading1ClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public Heading1ClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setHeading(1);
    }
}
