/*
 * Draws one grey connecting curve between two points given by the caller. setStartEndPoint must be
 * called before the view is measured or drawn, because onMeasure and onDraw read both points. The
 * view is a fixed 70dp wide and as tall as the vertical gap between the points. The path is drawn
 * in the view's own coordinates from the start side to the end side. The two linked item views and
 * the record are only stored here for callers.
 */
package com.lorbedor.presentation.ui.worksheet.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.util.view.DisplayUtil;

public class WorkSheetGradeLine extends View {
    public WorkSheetGradeViewItemView mParentView;
    public WorkSheetGradeViewItemView mCurrentItemView;
    /**
     * Only the differences between end and start are used, so both points just need to be in the
     * same coordinate space.
     */
    private Point mStartPoint;
    private Point mEndPoint;
    private Paint mPaint;
    private WorksheetRecordListEntity mEntity;


    public WorksheetRecordListEntity getEntity() {
        return mEntity;
    }

    public WorkSheetGradeLine(Context context) {
        this(context, null);
    }

    public WorkSheetGradeLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkSheetGradeLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Sets the data read by onMeasure and onDraw; it requests no new layout or redraw itself.
     */
    public void setStartEndPoint(Point startPoint, Point endPoint, WorksheetRecordListEntity entity) {
        mStartPoint = startPoint;
        mEndPoint = endPoint;
        mEntity = entity;
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#9E9E9E"));
        mPaint.setStrokeWidth(DisplayUtil.dp2Px(1.0F));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = DisplayUtil.dp2Px(70.0F);
        // Height is the vertical gap, e.g. start y 100 and end y 340 give 240 px, while equal y
        // values give 2dp so a flat line still has room.
        int height = Math.abs(mEndPoint.y - mStartPoint.y) == 0 ? DisplayUtil.dp2Px(2.0F) : Math.abs(mEndPoint.y - mStartPoint.y);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is reused, so its width is set on every draw: 2dp for a flat line and 1dp for
        // a slanted one.
        if (Math.abs(mEndPoint.y - mStartPoint.y) == 0) {
            mPaint.setStrokeWidth(DisplayUtil.dp2Px(2.0F));
        } else {
            mPaint.setStrokeWidth(DisplayUtil.dp2Px(1.0F));
        }
        Path path = new Path();
        // If the end is lower, the curve runs from the top-left corner down to (dx, dy); otherwise
        // it runs from the bottom-left corner up to (dx, 0).
        if (mEndPoint.y - mStartPoint.y > 0) {
            path.moveTo(0, 0);
            // Both control points sit at half the horizontal distance, one at the start height and
            // one at the end height, so the curve leaves and arrives level. For start (0,100) and
            // end (70,340): controls (35,0) and (35,240), ending at (70,240); dx/2 is integer
            // division.
            path.cubicTo((mEndPoint.x - mStartPoint.x) / 2, 0, (mEndPoint.x - mStartPoint.x) / 2, mEndPoint.y - mStartPoint.y, mEndPoint.x - mStartPoint.x, mEndPoint.y - mStartPoint.y);
        } else {
            path.moveTo(0, Math.abs(mEndPoint.y - mStartPoint.y));
            path.cubicTo((mEndPoint.x - mStartPoint.x) / 2, Math.abs(mEndPoint.y - mStartPoint.y), (mEndPoint.x - mStartPoint.x) / 2, 0, mEndPoint.x - mStartPoint.x, 0);
        }
        canvas.drawPath(path, mPaint);
    }

    public void setParentView(WorkSheetGradeViewItemView parentView, WorkSheetGradeViewItemView currentItemView) {
        mParentView = parentView;
        mCurrentItemView = currentItemView;
    }
}
