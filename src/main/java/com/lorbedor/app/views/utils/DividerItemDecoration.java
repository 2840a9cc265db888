/*
 * Draws the theme's list divider below each row of a vertical RecyclerView, or to the right of
 * each column of a horizontal one. getItemOffsets reserves the divider's thickness after every
 * item that gets one, and onDraw paints the drawable into that gap. Both go through hasDivider, so
 * the reserved space and the drawing always agree. The last item is skipped unless drawAfterLast
 * is set.
 */
package com.lorbedor.app.views.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The theme's list divider between the rows of a list: under each row of a vertical list
 * (orientation 1) or after each column of a horizontal one (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private final Drawable mDivider;
    private final int mOrientation;
    /** Whether the last row also gets a divider. */
    private final boolean mDrawAfterLast;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, false);
    }

    public DividerItemDecoration(Context context, int orientation, boolean drawAfterLast) {
        // The drawable may be null; then size() is 0, so no space is added and onDraw draws
        // nothing.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
        mDrawAfterLast = drawAfterLast;
    }

    private int size() {
        if (mDivider == null) {
            return 0;
        }
        int size = mOrientation == VERTICAL_LIST ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // Measured along the list's direction and at least 1 pixel, so a drawable without an
        // intrinsic size, such as a color (-1), still shows as 1 pixel.
        return Math.max(size, 1);
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A child without an adapter position, such as one being removed, gets no divider. With 5
        // items, positions 0 to 3 get one, and 4 gets one only with drawAfterLast.
        return position != RecyclerView.NO_POSITION && (mDrawAfterLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL_LIST) {
                // Starts past the bottom margin, inside the gap getItemOffsets reserved, and spans
                // the width between the parent's paddings.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(canvas);
        }
    }
}
