package com.lorbedor.presentation.util.view.input;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that notices the soft keyboard opening ({@link #OnSoftKeyboardPop}, with its
 * height) and closing ({@link #OnSoftKeyboardClose}), from how much of the window it covers.
 */
public abstract class SoftListenLayout extends RelativeLayout {

    /** Less than this (dp) at the bottom of the window counts as no keyboard (navigation bars). */
    private static final int MIN_KEYBOARD_DP = 100;

    private boolean mKeyboardShown;
    private int mKeyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            int covered = getRootView().getHeight() - visible.bottom;
            boolean shown = covered > MIN_KEYBOARD_DP * getResources().getDisplayMetrics().density;
            if (shown && (!mKeyboardShown || covered != mKeyboardHeight)) {
                mKeyboardShown = true;
                mKeyboardHeight = covered;
                OnSoftKeyboardPop(covered);
            } else if (!shown && mKeyboardShown) {
                mKeyboardShown = false;
                OnSoftKeyboardClose();
            }
        }
    };

    public SoftListenLayout(Context context) {
        super(context);
    }

    public SoftListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    /** The keyboard opened (or changed height) and covers {@code softKeyboardHeight} pixels. */
    public abstract void OnSoftKeyboardPop(int softKeyboardHeight);

    public abstract void OnSoftKeyboardClose();
}
