/*
 * Lets a long press drag a row of a RecyclerView to a new place. Each step of a drag moves the
 * item in the shared list and then tells the adapter, so the list and the rows keep the same
 * order. When the gesture ends, the optional listener is called, for example to save the new
 * order. The list must be the one the adapter shows; after the adapter gets a new list,
 * setArrayList must be called, or the moves go to the old list.
 */
package com.lorbedor.presentation.util.view.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for a list: dragging a row moves it in the adapter's list (same order as the
 * rows) and on screen; the listener hears when a drag ends.
 */
public class DragToSortCallback<T> extends ItemTouchHelper.Callback {

    public interface OnDragOrSwipeEndListener {
        void onDragSwipeEnd();
    }

    private final RecyclerView.Adapter<?> mAdapter;
    private List<T> mList;
    private OnDragOrSwipeEndListener mListener;

    public DragToSortCallback(RecyclerView.Adapter<?> adapter, List<T> list) {
        mAdapter = adapter;
        mList = list;
    }

    /** The list the adapter now shows (after it was replaced). */
    public void setArrayList(List<T> list) {
        mList = list;
    }

    public void setOnDragOrSwipeEndListener(OnDragOrSwipeEndListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0 below, so rows can be dragged but never swiped away.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Grid neighbours also sit left and right, so a grid may drag sideways too.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Positions can be -1 while the rows are being laid out again; such moves, and moves
        // outside the list, are refused.
        if (mList == null || from < 0 || to < 0 || from >= mList.size() || to >= mList.size()) {
            return false;
        }
        // Neighbouring swaps shift the items in between by one: moving 1 to 3 in [a,b,c,d] gives
        // [a,c,b,d], then [a,c,d,b].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        // This runs after the list has changed, so rows bound later show the new order.
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper calls this when a drag ends, so the listener hears once per gesture.
        super.clearView(recyclerView, viewHolder);
        if (mListener != null) {
            mListener.onDragSwipeEnd();
        }
    }
}
