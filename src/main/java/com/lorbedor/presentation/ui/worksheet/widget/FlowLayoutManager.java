package com.lorbedor.presentation.ui.worksheet.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays RecyclerView items out like text: left to right, wrapping to a new row when the width is
 * used up (option chips of quick filters, app groups). It does not scroll; the list takes the
 * height of all its rows (the lists that use it sit in scrolling parents or are short). With a
 * maximum number of rows ({@link #setMaxLine(int)}) the items that would start a further row are
 * left out, and {@link #needShowExpend()} tells whether any were.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int mMaxLine = Integer.MAX_VALUE;
    private boolean mHasHiddenItems;

    /** At most this many rows are shown (Integer.MAX_VALUE, the default, for all). */
    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine <= 0 ? Integer.MAX_VALUE : maxLine;
        requestLayout();
    }

    public int getMaxLine() {
        return mMaxLine;
    }

    /** True when the last layout left items out because of the row limit (a "more" is due). */
    public boolean needShowExpend() {
        return mHasHiddenItems;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (state.isPreLayout()) {
            return;
        }
        mHasHiddenItems = false;
        if (getItemCount() == 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 1;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x > left && x + w > right) {
                if (line >= mMaxLine) {
                    // This and the following items would start a row beyond the limit.
                    removeAndRecycleView(child, recycler);
                    mHasHiddenItems = true;
                    break;
                }
                line++;
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
