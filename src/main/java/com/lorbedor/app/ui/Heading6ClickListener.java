package com.lorbedor.app.ui;

import android.view.View;

/**
 * The heading-6 button: the paragraph becomes a level-6 heading.
 */
public class Heading6ClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public Heading6ClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setHeading(6);
    }
}
