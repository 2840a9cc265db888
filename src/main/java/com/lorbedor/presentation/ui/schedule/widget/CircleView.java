/*
 * Draws a filled, anti-aliased circle as wide as the view, and lets its color be changed at
 * runtime from either a color int or a color resource.
 */
package com.lorbedor.presentation.ui.schedule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class CircleView extends View {


    /**
     * Used only as the initial paint color; both setters change the paint directly and leave this
     * field unchanged.
     */
    private int mColor = Color.RED;
    private Paint mPaint;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(android.graphics.Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is centered with a radius of half the width, using integer division. A 101 by
        // 60 view draws radius 50 at (50, 30), so when the height is smaller than the width the
        // circle extends past the top and bottom.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, mPaint);
    }

    public void setCircleColorRes(int colorres){
        // ContextCompat resolves the resource to a color int, and invalidate schedules onDraw so
        // the new color appears.
        mPaint.setColor(ContextCompat.getColor(getContext(), colorres));
        invalidate();
    }

    public void setCircleColor(int color){
        mPaint.setColor(color);
        invalidate();
    }
}
