package com.lorbedor.app.ui.post;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A double tap on the feed's toolbar scrolls the feed back to its top. Other touches go on as
 * usual.
 */
class ToolbarTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;

    ToolbarTouchListener(final TrendsActivity activity) {
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                activity.scrollToTop(false);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
