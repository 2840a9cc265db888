/*
 * Reserves space under chosen rows and paints a rectangle of the divider colour into that space.
 * The Builder gathers the colour, sizes in dp and skip counts, and the constructor converts the
 * sizes to pixels once. The offsets and the drawing both ask hasDivider for each row, so they
 * always agree.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a vertical list, inset from the sides, optionally leaving out the
 * first and last rows.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mMarginLeft;
    private final int mMarginRight;
    private final int mStartSkipCount;
    private final int mEndSkipCount;

    private RecyclerViewDivider(Builder builder) {
        mPaint.setColor(builder.mColor);
        float density = builder.mContext.getResources().getDisplayMetrics().density;
        // Sizes are truncated to whole pixels, but the line keeps at least one: the default 0.5 dp
        // at density 1.5 gives 0.75, which truncates to 0 and is raised to 1.
        mHeight = Math.max(1, (int) (builder.mHeightDp * density));
        mMarginLeft = (int) (builder.mMarginLeftDp * density);
        mMarginRight = (int) (builder.mMarginRightDp * density);
        mStartSkipCount = builder.mStartSkipCount;
        mEndSkipCount = builder.mEndSkipCount;
    }

    /** A hairline of the default divider colour under every row. */
    public static RecyclerViewDivider getDefaultDivider(Context context) {
        return new Builder(context).build();
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Rows from mStartSkipCount up to, but not including, count minus mEndSkipCount get a
        // line: with 10 items and 1 skipped at each end, that is positions 1 to 8. Views without
        // an adapter position get none.
        return position != RecyclerView.NO_POSITION && position >= mStartSkipCount && position < count - mEndSkipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, leaving room below the row exactly as tall as the line
        // drawn there.
        outRect.set(0, 0, 0, hasDivider(parent, view) ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMarginLeft;
        // The line spans the list's inner width minus the inset on each side.
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            // The line starts at the edge of the row's bottom margin, inside the offset space
            // reserved for it.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mColor = 0xFFE0E0E0;
        private float mHeightDp = 0.5f;
        private int mMarginLeftDp;
        private int mMarginRightDp;
        private int mStartSkipCount;
        private int mEndSkipCount;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setColor(int color) {
            mColor = color;
            return this;
        }

        /** Left inset in dp. */
        public Builder setMarginLeft(int dp) {
            mMarginLeftDp = dp;
            return this;
        }

        /** Right inset in dp. */
        public Builder setMarginRight(int dp) {
            mMarginRightDp = dp;
            return this;
        }

        /** How many rows at the start get no line. */
        public Builder setStartSkipCount(int count) {
            mStartSkipCount = count;
            return this;
        }

        /** How many rows at the end get no line. */
        public Builder setEndSkipCount(int count) {
            mEndSkipCount = count;
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
