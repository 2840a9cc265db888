/*
 * Turns touches on a RecyclerView into row taps. Both touch callbacks pass each event to one
 * gesture detector. A single tap-up finds the child under the finger and calls onItemClick with
 * that child's holder. A subclass supplies onItemClick. The listener receives events only once it
 * is added with addOnItemTouchListener.
 */
package com.lorbedor.presentation.util.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A touch listener for a RecyclerView that reports a tap on a row as {@link #onItemClick}.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetectorCompat mGestureDetector;
    private final RecyclerView mRecyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // A tap on empty space, such as below the last row, finds no child and
                        // reports nothing.
                        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
                            if (holder != null) {
                                onItemClick(holder);
                            }
                        }
                        return true;
                    }
                });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returns false, so the RecyclerView keeps its own scrolling and its children still get
        // their touches. The detector only watches the events.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);
}
