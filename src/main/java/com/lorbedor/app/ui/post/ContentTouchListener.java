/*
 * Hides the emoji panel when the text field gets a touch-down while the panel shows.
 */
package com.lorbedor.app.ui.post;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the text closes the emoji panel (the keyboard comes instead).
 */
class ContentTouchListener implements View.OnTouchListener {

    private final SendPostActivity activity;

    ContentTouchListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.mFaceView.getVisibility() == View.VISIBLE) {
            activity.mFaceView.setVisibility(View.GONE);
        }
        // Returning false lets the field still handle the touch, so focus and the caret work as
        // usual.
        return false;
    }
}
