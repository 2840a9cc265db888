/*
 * Extends HorizontalScrollView only to forward each scroll change, with the new and old left and
 * top offsets, to one listener set through setOnScrollChangedListener. The three constructors just
 * pass on to the platform's, so the view can be built in code or from layout XML.
 */
package com.lorbedor.presentation.ui.task.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that tells a listener where it scrolled to (wide tables keep their
 * header in step with it).
 */
public class MyHorizontalScrollview extends HorizontalScrollView {

    private OnScrollChangedListener mOnScrollChangedListener;

    public MyHorizontalScrollview(Context context) {
        super(context);
    }

    public MyHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the platform has handled the change; with no listener set, scrolling works as
        // usual.
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
