/*
 * Swipe-only touch handling for task rows in a RecyclerView: dragging is never enabled, swiping
 * right is always allowed for TaskViewHolder rows, and swiping left only while canChangeClassify
 * is true. During a swipe only the inner mFlTaskContent layer is moved, and the sign of the offset
 * decides whether the mFlStatus or the mFlClassify layer is shown behind it. clearView resets the
 * content layer and hides both layers when the gesture ends. A finished swipe is passed to
 * onSwipeRight or onSwipeLeft, which subclasses implement.
 */
package com.lorbedor.presentation.ui.task.view.util;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.lorbedor.presentation.ui.task.viewholder.TaskViewHolder;

public abstract class TaskItemTouchHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Read by getMovementFlags, so a change through the setter affects gestures that begin
     * afterwards.
     */
    private boolean canChangeClassify;

    public TaskItemTouchHelperCallback(boolean canChangeClassify) {
        this.canChangeClassify = canChangeClassify;
    }

    public void setCanChangeClassify(boolean canChangeClassify) {
        this.canChangeClassify = canChangeClassify;
    }

    //是否处理滑动事件 以及拖拽和滑动的方向 如果包含ItemTouchHelper.LEFT 就是支持向左滑动
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are always 0; rows that are not TaskViewHolder get no drag and no swipe at
        // all.
        return viewHolder instanceof TaskViewHolder
                ? makeMovementFlags(0, canChangeClassify
                ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.RIGHT)
                : makeMovementFlags(0, 0);
    }

    //当我们拖动item时会回调此方法
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    //当我们滑动item时会回调此方法
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Direction values other than LEFT and RIGHT are ignored.
        switch (direction) {
            case ItemTouchHelper.RIGHT:
                onSwipeRight(viewHolder);
                break;
            case ItemTouchHelper.LEFT:
                onSwipeLeft(viewHolder);
                break;
        }
    }

    /**
     * When the View is completely released from the user interaction
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof TaskViewHolder) {
            // Resets the inner content view, since onChildDraw translated that view rather than
            // the whole item.
            getDefaultUIUtil().clearView(((TaskViewHolder) viewHolder).mFlTaskContent);
            ((TaskViewHolder) viewHolder).mFlStatus.setVisibility(View.GONE);
            ((TaskViewHolder) viewHolder).mFlClassify.setVisibility(View.GONE);
        }
    }

    /**
     * When in an interaction state (drag/swipe)
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the content layer is marked as selected, and only for an active (non-idle) state on
        // task rows.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof TaskViewHolder) {
            getDefaultUIUtil().onSelected(((TaskViewHolder) viewHolder).mFlTaskContent);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * When the user swipe the current item
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (viewHolder instanceof TaskViewHolder) {
                // The content layer follows the finger; for example dX = 40 shows the status
                // layer, dX = -40 shows the classify layer, and dX = 0 leaves both visibilities as
                // they were.
                getDefaultUIUtil().onDraw(c, recyclerView, ((TaskViewHolder) viewHolder).mFlTaskContent, dX, dY, actionState, isCurrentlyActive);
                if (dX > 0) {
                    ((TaskViewHolder) viewHolder).mFlStatus.setVisibility(View.VISIBLE);
                    ((TaskViewHolder) viewHolder).mFlClassify.setVisibility(View.GONE);
                }
                if (dX < 0) {
                    ((TaskViewHolder) viewHolder).mFlStatus.setVisibility(View.GONE);
                    ((TaskViewHolder) viewHolder).mFlClassify.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any other action state falls back to the default drawing of the whole item.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public abstract void onSwipeRight(RecyclerView.ViewHolder viewHolder);

    public abstract void onSwipeLeft(RecyclerView.ViewHolder viewHolder);
}
