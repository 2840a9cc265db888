package com.lorbedor.app.ui;

import android.view.View;

/**
 * The heading-3 button: the paragraph becomes a level-3 heading.
 */
public class Heading3ClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public Heading3ClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setHeading(3);
    }
}
