/*
 * Draws the tree connector lines for one Task row, to the left of its content. onMeasure makes the
 * view one mRootWidth column per level plus one, plus padding. onDraw draws the row's own elbow,
 * then a line down to its children when it is expanded and has subtasks. It then walks up the
 * parent chain to continue the vertical lines of ancestors that still have later siblings. Nothing
 * is drawn until setTask supplies a task, and setTask re-requests layout because the width depends
 * on the task's level.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.models.Task;

public class TreeExpandView extends View {
    private Task mTask;
    private int  mRootWidth;
    private Paint mPaint;
    private int   height;
    private int   width;

    public TreeExpandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TreeExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreeExpandView(Context context) {
        this(context, null);
    }



    private void init() {
        // mRootWidth is the horizontal step per tree level, read once from a dimension resource.
        mRootWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.md_item_margin_medium);
        mPaint = new Paint();
        mPaint.setColor(Color.DKGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw reuses this stored height to place the mid-row and full-height lines.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = 0;
        if (mTask != null) {
            // For example, with mRootWidth 16 px and level 2, the width is 16 + 32 = 48 px before
            // padding.
            width = mRootWidth + mRootWidth * (mTask.getLevel());
        }
        width += (getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, heightMeasureSpec);
    }
    public void setTask(Task task) {
        mTask = task;
        requestLayout();
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTask == null) {
            return;
        }
        int l = getPaddingLeft();
        if (mTask.isRoot()) {
            if (mTask.getSub_count() != 0) {
                if (mTask.isExpand()) {
                    // A root draws only a vertical line from mid-row down to the bottom in its own
                    // column, where its first child's connector starts.
                    canvas.drawLine(mRootWidth * mTask.getLevel() + l, height / 2, mRootWidth * mTask.getLevel() + l, height, mPaint);
                }
            }
        } else {
            // Horizontal arm from the parent's column (level - 1) to this row's column at mid
            // height.
            canvas.drawLine(mRootWidth * (mTask.getLevel() - 1) + l, height / 2, mRootWidth * (mTask.getLevel()) + l, height / 2, mPaint);
            // The last child gets a vertical line from the top to mid-row only, forming a corner;
            // other children get a full-height line so it reaches the next sibling.
            if (mTask.isLastOfSubTasks()) {
                canvas.drawLine(mRootWidth * (mTask.getLevel() - 1) + l, 0, mRootWidth * (mTask.getLevel() - 1) + l, height / 2, mPaint);
            } else {
                canvas.drawLine(mRootWidth*mTask.getLevel()+l-mRootWidth, 0, mRootWidth * (mTask.getLevel() - 1) + l, height, mPaint);
            }
            if (mTask.getSub_count() != 0) {
                if (mTask.isExpand()) {
                    canvas.drawLine(mRootWidth * (mTask.getLevel()) + l, height / 2, mRootWidth * (mTask.getLevel()) + l, height, mPaint);
                }
            }
            drawParentVerticalLine(canvas, mTask.getParent_task());
        }
    }

    /**
     * Recurses up to the root and stops at a null parent. Any ancestor that is not the last among
     * its siblings gets a full-height line in its parent's column, so the line passes through this
     * row to that ancestor's next sibling.
     */
    private void drawParentVerticalLine(Canvas canvas, Task task) {
        if (task == null) {
            return;
        }
        if (!task.isLastOfSubTasks()) {
            int l = getPaddingLeft();
            canvas.drawLine(mRootWidth * (task.getLevel() - 1) + l, 0, mRootWidth*(task.getLevel()-1)+l, height,mPaint);
        }
        drawParentVerticalLine(canvas, task.getParent_task());
    }
}
