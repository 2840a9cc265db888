package com.lorbedor.presentation.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A signature pad: the finger draws smooth black strokes on a transparent background. The board
 * screen asks {@link #isBitmapEmpty()} to enable its confirm item, clears it with
 * {@link #clearCanvas()} and takes its picture with PixelShot.
 */
public class MySignatureView extends View {

    private static final float TOUCH_TOLERANCE = 2f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path mPath = new Path();
    private float mLastX;
    private float mLastY;
    private boolean mEmpty = true;

    public MySignatureView(Context context) {
        this(context, null);
    }

    public MySignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 3);
    }

    /** The stroke colour. */
    public void setPaintColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** The stroke width in pixels. */
    public void setPaintWidth(float width) {
        mPaint.setStrokeWidth(width);
        invalidate();
    }

    /** True while nothing has been drawn since the view was made or last cleared. */
    public boolean isBitmapEmpty() {
        return mEmpty;
    }

    /** Wipes every stroke. */
    public void clearCanvas() {
        mPath.reset();
        mEmpty = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - mLastX) >= TOUCH_TOLERANCE || Math.abs(y - mLastY) >= TOUCH_TOLERANCE) {
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    mLastX = x;
                    mLastY = y;
                    mEmpty = false;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                mEmpty = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
