package com.lorbedor.app.ui;

import android.view.View;

/**
 * The heading-5 button: the paragraph becomes a level-5 heading.
 */
public class Heading5ClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public Heading5ClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setHeading(5);
    }
}
