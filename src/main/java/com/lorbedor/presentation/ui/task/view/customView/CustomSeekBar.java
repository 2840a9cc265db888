/*
 * Draws a horizontal track with a filled part and a round thumb for a whole number from 0 to 100,
 * and turns touches into that number. Touch position maps linearly onto the track, inset 12 dp on
 * each side so the thumb fits; down and move events set the raw value and report it through
 * onProgressChange, and lifting rounds it to a multiple of 10 and reports it through onDragEnd.
 * setCanEdit(false) makes the bar ignore touches.
 */
package com.lorbedor.presentation.ui.task.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 0 to 100 slider (a progress in percent, in steps of 10 when dropped). The progress goes to the
 * listener while dragging and once more when the drag ends.
 */
public class CustomSeekBar extends View {

    private static final int MAX = 100;
    private static final int STEP = 10;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private boolean mCanEdit = true;
    private onProgressChangeListener mOnProgressChangeListener;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps to 0..MAX, so e.g. 130 shows as 100 and -5 as 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
    }

    public void setOnProgressChangeListener(onProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 24 dp plus vertical padding; width takes what the parent offers.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 24 * density());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + 12 * density();
    }

    private float trackWidth() {
        // Never below 1, so a very narrow view still divides safely in onDraw and onTouchEvent.
        return Math.max(1, getWidth() - getPaddingRight() - 12 * density() - trackLeft());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float left = trackLeft();
        // E.g. a track from 24 to 524 px (width 500) and progress 40 put the thumb at 24 +
        // 500*40/100 = 224.
        float thumbX = left + trackWidth() * mProgress / MAX;
        mPaint.setStrokeWidth(4 * density());
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, left + trackWidth(), cy, mPaint);
        mPaint.setColor(0xFF2196F3);
        canvas.drawLine(left, cy, thumbX, cy, mPaint);
        canvas.drawCircle(thumbX, cy, 10 * density(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanEdit) {
            return false;
        }
        // Maps x back onto 0..100 and rounds; touches left or right of the track clamp to 0 or
        // 100.
        int progress = Math.round((event.getX() - trackLeft()) / trackWidth() * MAX);
        progress = Math.max(0, Math.min(MAX, progress));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setProgress(progress);
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onProgressChange(mProgress);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Rounds to the nearest step of 10: 44 gives 40, 45 gives 50 because 4.5 rounds
                // up.
                setProgress(Math.round(progress / (float) STEP) * STEP);
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onDragEnd(mProgress);
                }
                return true;
            default:
                // Cancel and other actions fall to View's handling without any report to the
                // listener.
                return super.onTouchEvent(event);
        }
    }

    public interface onProgressChangeListener {
        void onProgressChange(int progress);

        void onDragEnd(int progress);
    }
}
