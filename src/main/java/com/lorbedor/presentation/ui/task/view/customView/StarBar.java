/*
 * Draws a row of five-pointed stars, five unless setStarCount changes it, filling the first ones
 * in the star colour up to the current mark and the rest in light grey. The mark is a float kept
 * between 0 and the star count, and drawing rounds it to whole stars. Down, move and up events
 * turn the touch x into a whole mark, store it and report it only when it differs from the shown
 * mark, so a drag fires once per new mark. setCanEdit(false) makes the bar ignore touches.
 */
package com.lorbedor.presentation.ui.task.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars; a tap or drag marks the stars up to the touched one (whole stars). The mark goes
 * to the OnStarChangeListener.
 */
public class StarBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStarCount = 5;
    private float mStarMark;
    private boolean mCanEdit = true;
    private int mStarColor = 0xFFFFC107;
    private int mEmptyColor = Color.LTGRAY;
    private OnStarChangeListener mOnStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarCount(int starCount) {
        // At least one star; the row is measured again because its width depends on the count.
        mStarCount = Math.max(1, starCount);
        requestLayout();
        invalidate();
    }

    public int getStarCount() {
        return mStarCount;
    }

    public void setStarMark(float mark) {
        // E.g. with 5 stars, 7 becomes 5 and -1 becomes 0; fractions are kept but drawn rounded.
        mStarMark = Math.max(0, Math.min(mStarCount, mark));
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
    }

    public void setStarColor(int color) {
        mStarColor = color;
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }

    private float starSize() {
        return 24 * getResources().getDisplayMetrics().density;
    }

    private float spacing() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits exactly the stars and the gaps between them: 5 stars at density 2 take 5*48 +
        // 4*16 = 304 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mStarCount * starSize() + (mStarCount - 1) * spacing());
        int height = (int) (getPaddingTop() + getPaddingBottom() + starSize());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        for (int i = 0; i < mStarCount; i++) {
            float left = getPaddingLeft() + i * (size + spacing());
            // Star i is filled when i is below the rounded mark: mark 2.5 rounds to 3 and fills
            // stars 0, 1 and 2.
            mPaint.setColor(i < Math.round(mStarMark) ? mStarColor : mEmptyColor);
            canvas.drawPath(star(left, getPaddingTop(), size), mPaint);
        }
    }

    private static Path star(float left, float top, float size) {
        Path path = new Path();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.45f;
        // Ten points alternate between the outer radius and an inner one at 45 percent of it, 36
        // degrees apart.
        for (int i = 0; i < 10; i++) {
            // Starting at -90 degrees puts the first point straight up, since screen y grows
            // downward.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanEdit) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each star with its following gap is one slot and ceil counts any touch inside a slot
            // as that star: at density 2 a slot is 64 px, so x 10 gives 1 and x 70 gives 2; a
            // touch left of the padding clamps to 0.
            int mark = (int) Math.ceil(x / (starSize() + spacing()));
            mark = Math.max(0, Math.min(mStarCount, mark));
            // Reports only when the whole mark changes, so a drag within one star does not fire
            // again.
            if (mark != Math.round(mStarMark)) {
                setStarMark(mark);
                if (mOnStarChangeListener != null) {
                    mOnStarChangeListener.onStarChange(mark);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
