/*
 * Darkens a Fresco SimpleDraweeView's picture with a translucent black layer while the view is
 * pressed, but only after setHoverEnabled(true). A change of pressed state arrives through
 * drawableStateChanged, which asks for a redraw. onDraw then paints the layer over what the
 * superclass drew.
 */
package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco picture view that, when hover is enabled, darkens its picture while it is pressed.
 */
public class HoverSimpleDraweeView extends SimpleDraweeView {

    /** Black at 20 % over the picture while pressed. */
    private static final int PRESSED_OVERLAY = 0x33000000;

    private boolean mHoverEnabled;

    public HoverSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public HoverSimpleDraweeView(Context context) {
        super(context);
    }

    public HoverSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoverSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHoverEnabled(boolean hoverEnabled) {
        // Redraws only on a real change. Turning hover off while pressed also removes a layer that
        // is showing.
        if (mHoverEnabled != hoverEnabled) {
            mHoverEnabled = hoverEnabled;
            invalidate();
        }
    }

    public boolean isHoverEnabled() {
        return mHoverEnabled;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Without this redraw, the layer would not appear or vanish when the pressed state flips.
        if (mHoverEnabled) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picture is drawn first so that the layer covers it.
        super.onDraw(canvas);
        if (mHoverEnabled && isPressed()) {
            canvas.drawColor(PRESSED_OVERLAY);
        }
    }
}
