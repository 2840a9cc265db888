package com.lorbedor.app.ui;

import android.view.View;

/**
 * The heading-4 button: the paragraph becomes a level-4 heading.
 */
public class Heading4ClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public Heading4ClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setHeading(4);
    }
}
