package com.lorbedor.app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A double tap on the detail screen's toolbar tells its registered DoubleClickListener (a list
 * going back to its top). Other touches go on as usual.
 */
public class ToolbarTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;

    public ToolbarTouchListener(final DetailActivity activity) {
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (activity.mOnToolbarDoubleClickListener != null) {
                    activity.mOnToolbarDoubleClickListener.onDoubleClick();
                }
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
