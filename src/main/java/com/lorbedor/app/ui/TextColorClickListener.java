package com.lorbedor.app.ui;

import android.graphics.Color;
import android.view.View;

/**
 * The text-colour button switches the text colour between red and black.
 */
public class TextColorClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;
    private boolean isColored;

    public TextColorClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.richEditor.setTextColor(isColored ? Color.BLACK : Color.RED);
        isColored = !isColored;
    }
}
