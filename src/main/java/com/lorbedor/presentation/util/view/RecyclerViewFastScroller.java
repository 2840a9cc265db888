/*
 * Puts a grey drag handle and a round text bubble on the right edge of this FrameLayout and ties
 * them to the RecyclerView given to setRecyclerView. When the list scrolls on its own, a scroll
 * listener moves the handle to the matching fraction of this view's height. When the user drags
 * near the handle, the finger's height picks an adapter position, scrolls the list there and shows
 * the adapter's bubble text. The handle's selected state marks a drag in progress and is checked
 * by both paths. Because of that, list scrolls caused by the drag never pull the handle back.
 */
package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A drag handle at the right edge that scrolls a RecyclerView quickly; while it is dragged a
 * bubble shows the adapter's text for the row reached (the adapter implements
 * {@link BubbleTextGetter}).
 */
public class RecyclerViewFastScroller extends FrameLayout {

    /**
     * Implemented by the adapter. A null or empty text hides the bubble for that position.
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    public interface OnScrollListener {
        /** True when a drag of the handle starts, false when it ends. */
        void onScroll(boolean isScrolling);
    }

    private final View mHandle;
    private final TextView mBubble;
    private RecyclerView mRecyclerView;
    private OnScrollListener mOnScrollListener;

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandle = new View(context);
        GradientDrawable handleShape = new GradientDrawable();
        handleShape.setColor(0xFFBDBDBD);
        handleShape.setCornerRadius(dp(3));
        mHandle.setBackground(handleShape);
        // The handle is 6 by 40 dp at the top right. Its vertical place is changed later through
        // setY, not through layout gravity.
        addView(mHandle, new LayoutParams(dp(6), dp(40), Gravity.END | Gravity.TOP));

        mBubble = new TextView(context);
        mBubble.setTextColor(Color.WHITE);
        mBubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mBubble.setGravity(Gravity.CENTER);
        GradientDrawable bubbleShape = new GradientDrawable();
        bubbleShape.setColor(0xFF1F8EE7);
        bubbleShape.setCornerRadius(dp(28));
        mBubble.setBackground(bubbleShape);
        // Hidden until a drag reaches a position that has bubble text.
        mBubble.setVisibility(INVISIBLE);
        LayoutParams bubbleParams = new LayoutParams(dp(56), dp(56), Gravity.END | Gravity.TOP);
        // The 24 dp right margin keeps the 56 dp bubble to the left of the 6 dp handle.
        bubbleParams.rightMargin = dp(24);
        addView(mBubble, bubbleParams);
    }

    /**
     * Converts dp to pixels, truncating the fraction. At density 2.0, dp(6) is 12 and dp(40) is
     * 80.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Each call adds one more listener, to the list passed in.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // During a drag the finger owns the handle position, so scrolls the drag itself
                // causes are ignored here.
                if (mHandle.isSelected()) {
                    return;
                }
                // The range is content height minus visible height. For example, range 3000,
                // extent 1000 and offset 1000 give 1000 / 2000 = 0.5, so the handle is centred at
                // half this view's height.
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                // A list no taller than its viewport has a range of 0 or less and keeps the handle
                // at the top.
                float proportion = range <= 0 ? 0f : (float) rv.computeVerticalScrollOffset() / range;
                setHandlePosition(proportion * getHeight());
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press more than 16 dp left of the handle's left edge goes to normal handling.
                // Anything from there rightwards starts a drag, even above or below the handle,
                // since only x is checked.
                if (event.getX() < mHandle.getX() - dp(16)) {
                    return super.onTouchEvent(event);
                }
                mHandle.setSelected(true);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(true);
                }
                // fall through: the handle jumps to the finger
            case MotionEvent.ACTION_MOVE:
                // A move whose press did not start a drag is not a drag.
                if (!mHandle.isSelected()) {
                    return super.onTouchEvent(event);
                }
                setHandlePosition(event.getY());
                // The handle and the list both follow the finger's y.
                scrollRecyclerViewTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending a drag hides the bubble and reports false to the listener. An up or
                // cancel outside a drag goes to the superclass.
                if (mHandle.isSelected()) {
                    mHandle.setSelected(false);
                    mBubble.setVisibility(INVISIBLE);
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScroll(false);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setHandlePosition(float y) {
        int height = getHeight();
        // Centres the handle on y and clamps it inside the view. With height 1000 and an 80 px
        // handle, y 20 gives top 0, and y 990 gives top 920.
        float top = Math.max(0, Math.min(y - mHandle.getHeight() / 2f, height - mHandle.getHeight()));
        mHandle.setY(top);
        // The bubble is centred on the handle's top edge, not on its centre, then clamped the same
        // way.
        mBubble.setY(Math.max(0, Math.min(top - mBubble.getHeight() / 2f, height - mBubble.getHeight())));
    }

    private void scrollRecyclerViewTo(float y) {
        // Does nothing before a list with an adapter is set or before this view has a height. That
        // also keeps y / getHeight() from dividing by zero.
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null || getHeight() == 0) {
            return;
        }
        int count = mRecyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        float proportion = Math.max(0f, Math.min(1f, y / getHeight()));
        // Maps the finger's fraction onto positions 0 to count − 1. With 101 items, a finger at
        // 30% of the height gives round(0.3 × 100) = 30.
        int position = Math.min(count - 1, Math.round(proportion * (count - 1)));
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // A linear layout manager puts the row at the very top. Other managers only scroll it into
        // view.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        if (mRecyclerView.getAdapter() instanceof BubbleTextGetter) {
            String text = ((BubbleTextGetter) mRecyclerView.getAdapter()).getTextToShowInBubble(position);
            mBubble.setText(text);
            // The bubble text is refreshed on each move, so the bubble hides whenever the reached
            // row has no text.
            mBubble.setVisibility(text == null || text.isEmpty() ? INVISIBLE : VISIBLE);
        }
    }
}
