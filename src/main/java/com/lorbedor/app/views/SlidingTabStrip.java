/*
 * Keeps the selected position and swipe fraction reported by the owning layout. On each draw, it
 * paints the indicator along the strip's bottom edge and a short divider after every tab but the
 * last. The indicator spans either the whole tab or only its title view, and while a swipe is
 * under way it is blended between the selected tab and the next. Colours come from the colorizer
 * when one is set, and otherwise cycle through the colour arrays.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of tabs of a {@link SlidingTabLayout}: draws the selected tab's indicator line and the
 * dividers between tabs.
 */
public class SlidingTabStrip extends LinearLayout {

    private final Paint mIndicatorPaint = new Paint();
    private final Paint mDividerPaint = new Paint();
    private final int mIndicatorThickness;
    private final int mDividerWidth;

    private int mSelectedPosition;
    private float mSelectionOffset;
    private SlidingTabLayout.TabColorizer mColorizer;
    private int[] mIndicatorColors = {0xFF33B5E5};
    private int[] mDividerColors = {0x20000000};
    private int mIndicatorDrawMode;
    private int mTextViewId;

    SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw when it has no background unless this flag is cleared, and the
        // indicator and dividers are drawn there.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorThickness = (int) (3 * density);
        mDividerWidth = Math.max(1, (int) density);
        // The divider is at least one pixel wide even where the density truncates to 0.
        mDividerPaint.setStrokeWidth(mDividerWidth);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer colorizer) {
        mColorizer = colorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        mColorizer = null;
        mIndicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        mColorizer = null;
        mDividerColors = colors;
        invalidate();
    }

    void setIndicatorDrawMode(int mode, int textViewId) {
        mIndicatorDrawMode = mode;
        mTextViewId = textViewId;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    private int indicatorColor(int position) {
        // Array colours repeat by position: with two colours, tab 3 uses the second.
        return mColorizer != null ? mColorizer.getIndicatorColor(position) : mIndicatorColors[position % mIndicatorColors.length];
    }

    private int dividerColor(int position) {
        return mColorizer != null ? mColorizer.getDividerColor(position) : mDividerColors[position % mDividerColors.length];
    }

    /** Left and right of the part of the tab the indicator covers. */
    private int[] indicatorBounds(View tab) {
        int left = tab.getLeft();
        int right = tab.getRight();
        if (mIndicatorDrawMode != 0) {
            View text = mTextViewId != 0 ? tab.findViewById(mTextViewId) : (tab instanceof TextView ? tab : null);
            if (text != null && text.getWidth() > 0) {
                int textLeft = left;
                View view = text;
                // Adds the left of each view from the text up to the tab, which gives the text's
                // left in strip coordinates: a tab at 100 holding the text at 16 inside a wrapper
                // at 8 gives 124.
                while (view != tab && view != null) {
                    textLeft += view.getLeft();
                    view = (View) view.getParent();
                }
                left = textLeft;
                right = textLeft + text.getWidth();
            }
        }
        return new int[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int count = getChildCount();
        if (count > 0 && mSelectedPosition < count) {
            View selected = getChildAt(mSelectedPosition);
            int[] bounds = indicatorBounds(selected);
            int left = bounds[0];
            int right = bounds[1];
            int color = indicatorColor(mSelectedPosition);
            if (mSelectionOffset > 0f && mSelectedPosition < count - 1) {
                int[] next = indicatorBounds(getChildAt(mSelectedPosition + 1));
                // Blends linearly by the swipe fraction: at 0.25 on the way from a tab at 0 to a
                // tab at 200, left is 50.
                left = (int) (mSelectionOffset * next[0] + (1f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * next[1] + (1f - mSelectionOffset) * right);
            }
            mIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - mIndicatorThickness, right, height, mIndicatorPaint);
        }
        // Dividers cover the middle half of the height.
        int dividerTop = height / 4;
        for (int i = 0; i < count - 1; i++) {
            int color = dividerColor(i);
            // Colours whose alpha byte is zero are skipped.
            if ((color >>> 24) == 0) {
                continue;
            }
            View child = getChildAt(i);
            mDividerPaint.setColor(color);
            canvas.drawLine(child.getRight(), dividerTop, child.getRight(), height - dividerTop, mDividerPaint);
        }
    }

    static int dp(Context context, float value) {
        // Converts dp to pixels, truncated: 16 dp at density 2 gives 32.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
