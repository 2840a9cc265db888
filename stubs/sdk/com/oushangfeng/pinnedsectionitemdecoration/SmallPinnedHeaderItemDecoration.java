// Stand-in for PinnedSectionItemDecoration's SmallPinnedHeaderItemDecoration (not served by any
// registry): keeps one part (the view with the given id) of the current section's header row drawn at
// the top of the list; the next header pushes it up as it arrives.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SmallPinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /** Options of the decoration. */
    public static class Builder {
        private final int pinnedViewId;
        private final int headerType;

        /** pinnedViewId: the part of a header row to pin; headerType: the adapter view type of header rows. */
        public Builder(int pinnedViewId, int headerType) {
            this.pinnedViewId = pinnedViewId;
            this.headerType = headerType;
        }

        public SmallPinnedHeaderItemDecoration create() {
            return new SmallPinnedHeaderItemDecoration(pinnedViewId, headerType);
        }
    }

    private final int pinnedViewId;
    private final int headerType;
    /** A header row drawn off-screen when the pinned header's own row has scrolled away. */
    private RecyclerView.ViewHolder offscreenHeader;

    private SmallPinnedHeaderItemDecoration(int pinnedViewId, int headerType) {
        this.pinnedViewId = pinnedViewId;
        this.headerType = headerType;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = firstPosition;
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != headerType) {
            headerPosition--;
        }
        if (headerPosition < 0) {
            return;
        }
        View header = headerView(parent, adapter, headerPosition);
        View pinned = header.findViewById(pinnedViewId);
        if (pinned == null || pinned.getWidth() == 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int top = 0;
        for (View view = pinned; view != header && view.getParent() instanceof View; view = (View) view.getParent()) {
            left += view.getLeft();
            top += view.getTop();
        }
        int drawTop = parent.getPaddingTop();
        // The next header's pinned part pushes this one up as it reaches the top.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == headerType) {
                int nextTop = child.getTop() + top;
                if (nextTop < drawTop + pinned.getHeight()) {
                    drawTop = nextTop - pinned.getHeight();
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(left, drawTop);
        pinned.draw(canvas);
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder attached = parent.findViewHolderForAdapterPosition(position);
        if (attached != null) {
            return attached.itemView;
        }
        if (offscreenHeader == null) {
            offscreenHeader = adapter.createViewHolder(parent, headerType);
        }
        // Bound on every draw, so it always shows the current data of that row.
        adapter.bindViewHolder(offscreenHeader, position);
        View view = offscreenHeader.itemView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
