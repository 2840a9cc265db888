package com.lorbedor.app.ui;

import android.view.View;

/**
 * The heading-2 button: the paragraph becomes a level-2 heading.
 */
public class Heading2ClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public Heading2ClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setHeading(2);
    }
}
