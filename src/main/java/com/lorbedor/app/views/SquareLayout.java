/*
 * Sizes the frame to a square by measuring its height with the width's constraint.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout as tall as it is wide (a grid cell of pictures).
 */
public class SquareLayout extends FrameLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too, so both sides get the same size and
        // mode: a 120 px exact width gives a 120 px exact height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
