/*
 * Circular progress ring for timed recording: a full background circle, plus a clockwise arc from
 * the top whose sweep is current progress as a share of a maximum. Callers push values through
 * setProgress, which stores them and forces a redraw. onDraw paints the ring, and when progress
 * equals the maximum it calls the end listener once, until progress moves off the maximum again.
 * The ring colors and the maximum time in seconds are read from XML attributes at construction.
 */
package com.lorbedor.presentation.ui.other.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

public class VideoCircleProgressBar extends View {

    /**
     * 进度监听
     */
    private OnProgressEndListener mOnProgressEndListener;
    /**
     * 是否已回调完成
     */
    private boolean mEndNotified;
    /**
     * 背景画笔
     */
    private Paint mBgPaint;
    /**
     * 画进度画笔
     */
    private Paint mProgressPaint;
    /**
     * 进度条宽度
     */
    private float mProgressWidth;
    /**
     * 控件宽度
     */
    private int mWidth;
    /**
     * 控件高度
     */
    private int mHeight;

    /**
     * 最大录制时长 20秒
     */
    private int mMaxRecordeTime;
    /**
     * 最大进度  一秒10个进度单位，mMaxRecordeTime * 10
     */
    private int mMaxProgress;
    /**
     * 默认进度背景颜色
     */
    private int mDefaultProgress;
    /**
     * 当前进度    当前角度 = mCurrentProgress / mMaxProgress * 360
     */
    private int mCurrentProgress;
    /**
     * 当前进度条颜色
     */
    private int mCurrentProgressColor;

    public int getMaxRecordeTime() {
        return mMaxRecordeTime;
    }

    public VideoCircleProgressBar(Context context) {
        this(context, null);
    }

    public VideoCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoCircleProgressBar);
        // Maximum recording time in seconds, defaulting to 20 when the attribute is absent.
        mMaxRecordeTime = ta.getInt(R.styleable.VideoCircleProgressBar_max_recorde_time, 20);
        mDefaultProgress = ta.getColor(R.styleable.VideoCircleProgressBar_default_progress,
                ResUtil.getColorRes(R.color.video_progress_bg));
        mCurrentProgressColor = ta.getColor(R.styleable.VideoCircleProgressBar_current_progress,
                ResUtil.getColorRes(R.color.blue_lorbedor));
        ta.recycle();
        // One unit stands for 100 ms, so the default 20 s gives 20 * 1000 / 100 = 200 progress
        // units.
        mMaxProgress = mMaxRecordeTime * 1000 / 100;//每秒10个进度单位
        init();
    }

    private void init() {
        mProgressWidth = DisplayUtil.dp2Px(4);//进度条宽度,根据实际需要修改
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeWidth(mProgressWidth);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(mDefaultProgress);


        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(mProgressWidth);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(mCurrentProgressColor);
    }

    public void setProgress(int currentProgress) {
        this.mCurrentProgress = currentProgress;
        // Any value other than the maximum re-arms the end callback, so a run that starts again
        // after finishing notifies again.
        if (currentProgress != mMaxProgress) {
            mEndNotified = false;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read on every draw, and the radius below uses the width alone.
        mWidth = getWidth();
        mHeight = getHeight();
        // Radius is inset by half the stroke so the whole stroke stays inside the view; for
        // example, a width of 100 px with an 8 px stroke gives a radius of 46.
        canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2 - mProgressWidth / 2, mBgPaint);

        // Arc bounds use the same half-stroke inset, so the arc sits on the background circle.
        RectF oval = new RectF(mProgressWidth / 2, mProgressWidth / 2, mWidth - mProgressWidth / 2, mHeight - mProgressWidth / 2);
        // Negative values and values above the maximum match no branch, so only the background
        // circle is painted and no callback fires.
        if (mCurrentProgress > 0 && mCurrentProgress < mMaxProgress) {
            // Color is set again here because the zero branch leaves the shared paint transparent.
            mProgressPaint.setColor(mCurrentProgressColor);
            // Start angle -90 is twelve o'clock; the float cast avoids integer division, so 50 of
            // 200 gives 0.25 * 360 = 90 degrees instead of 0.
            canvas.drawArc(oval, -90, (float) mCurrentProgress / mMaxProgress * 360, false, mProgressPaint);
        } else if (mCurrentProgress == 0) {   //未开始 用透明色画满进度边框
            mProgressPaint.setColor(0x00000000);
            canvas.drawArc(oval, -90, 360, false, mProgressPaint);


        } else if (mCurrentProgress == mMaxProgress) {  //完成录制
            // This fires from onDraw, once each time progress reaches max; later redraws at max
            // do not call the listener again.
            if (mOnProgressEndListener != null && !mEndNotified) {
                // No arc is painted at the maximum, only the background circle; the flag is set
                // before the call, so a redraw triggered by the listener does not notify twice.
                mEndNotified = true;
                mOnProgressEndListener.onProgressEndListener();
            }
        }
    }

    public void setOnProgressEndListener(OnProgressEndListener onProgressEndListener) {
        mOnProgressEndListener = onProgressEndListener;
    }


    /**
     * Called from onDraw on the UI thread when progress reaches the maximum.
     */
    public interface OnProgressEndListener {
        void onProgressEndListener();
    }
}
