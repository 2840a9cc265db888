/*
 * Circular recording progress ring that advances on wall-clock time rather than on values pushed
 * from outside. The constructor reads the maximum recording time in seconds (default 20) and two
 * colors from XML, and sets the maximum progress to that many milliseconds. While isStart is set,
 * each onDraw adds the milliseconds since the previous frame and calls invalidate() to keep the
 * loop going. On reaching the maximum it notifies the listener and resets itself. setIsStart
 * resumes or pauses the timing, setProgress jumps to a value in milliseconds, and reset clears
 * everything back to an empty ring.
 */
package com.lorbedor.presentation.ui.camera2;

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

/**
 * 拍摄视频的进度条
 */
public class VideoCircleProgressBar2 extends View {
    /**
     * -1 is the sentinel for "no reference time yet". The next onDraw only records the current
     * time and draws nothing visible.
     */
    private long initTime = -1; // 定时器初始时间
    /**
     * Measured in milliseconds, the same unit as mMaxProgress.
     */
    private long mCurrentProgress; // 当前进度
    private Paint mProgressPaint; // 进度条画刷
    private float mProgressWidth; // 进度条宽度
    private Paint mBgPaint; // 默认背景画刷
    private int mDefaultProgress; // 默认背景
    private int mCurrentProgressColor; // 当前进度颜色
    private int mMaxProgress; // 最大进度
    private int mMaxRecordeTime; // 录制最大时间
    private boolean isStart; // 是否开始计时
    private OnProgressEndListener mOnProgressEndListener; // 进度到达最大进度时的监听

    private int mWidth;
    private int mHeight;

    /**
     * Returns seconds, as read from the attribute, not the millisecond maximum used for drawing.
     */
    public int getMaxRecordeTime() {
        return mMaxRecordeTime;
    }

    public VideoCircleProgressBar2(Context context) {
        this(context, null);
    }

    public VideoCircleProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCircleProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoCircleProgressBar);
        mMaxRecordeTime = ta.getInt(R.styleable.VideoCircleProgressBar_max_recorde_time, 20);
        mDefaultProgress = ta.getColor(R.styleable.VideoCircleProgressBar_default_progress, ResUtil.getColorRes(R.color.video_progress_bg));
        mCurrentProgressColor = ta.getColor(R.styleable.VideoCircleProgressBar_current_progress, ResUtil.getColorRes(R.color.blue_lorbedor));
        ta.recycle();

        // The seconds are converted to milliseconds so that progress can be compared directly with
        // elapsed time. The default 20 gives 20000.
        mMaxProgress = mMaxRecordeTime * 1000;
        init();
    }

    private void init() {
        mProgressWidth = DisplayUtil.dp2Px(4f);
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

    /**
     * The value is in milliseconds. While running, later frames keep adding elapsed time on top of
     * it.
     */
    public void setProgress(int progress) {
        mCurrentProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mWidth = getWidth();
        mHeight = getHeight();
        // The radius is inset by half the stroke so the stroke stays inside the view. With a width
        // of 200 px and a 12 px stroke, the radius is 94.
        canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2 - mProgressWidth / 2f, mBgPaint);
        // The arc bounds are inset by half the stroke on each side. The same 200 px view with a 12
        // px stroke gives bounds (6, 6, 194, 194).
        RectF rect = new RectF(mProgressWidth / 2 + 0, mProgressWidth / 2 + 0, mWidth - mProgressWidth / 2, mHeight - mProgressWidth / 2);

        // The first frame after start or reset only stamps initTime. It draws a fully transparent
        // arc (color 0) and requests another frame, so elapsed time is measured from here on.
        if (initTime == -1) {
            initTime = System.currentTimeMillis();
            mProgressPaint.setColor(0);
            canvas.drawArc(rect, -90, 360, false, mProgressPaint);
            invalidate();
            return;
        }

        // drawArc参数 -90:即让圆弧起始点在正上方
        // 360*(mCurrentProgress / (float)mMaxProgress):设置当前进度, 度数 = （当前进度 ／ 最大进度）* 360 ,即满进度时是360度。
        if (isStart) {
            // Adds only the time since the last stamp, because initTime is refreshed after each
            // running frame. Frames 16 ms apart add 16 each time.
            mCurrentProgress += System.currentTimeMillis() - initTime;
        }
        // 判断进度是否大于0,且小于最大值, 大于0时才设置颜色, 防止在最开始显示一点颜色
        if (mCurrentProgress > 0 && mCurrentProgress < mMaxProgress) {
            mProgressPaint.setColor(mCurrentProgressColor);
            // Sweeps clockwise from the top. With a 20000 ms maximum and progress at 5000, the
            // sweep is 90 degrees, a quarter ring.
            canvas.drawArc(rect, -90, 360 * (mCurrentProgress / (float) mMaxProgress), false, mProgressPaint);
            // The redraw loop and initTime refresh continue only while running. A later redraw
            // while not running adds no time.
            if (isStart) {
                initTime = System.currentTimeMillis();
                invalidate();
            }
        } else if (mCurrentProgress == 0) {
            // Exactly zero draws a transparent arc, so only the background ring is visible.
            mProgressPaint.setColor(0);
            canvas.drawArc(rect, -90, 360, false, mProgressPaint);
        } else if (mCurrentProgress >= mMaxProgress) {
            // The listener runs inside onDraw, once, on the frame that reaches or passes the
            // maximum. Only the background ring is drawn in that frame.
            if (mOnProgressEndListener != null) {
                mOnProgressEndListener.onProgressEndListener(); // 回调到达最大值时接口
            }
            // 初始化
            initTime = -1;
            isStart = false;
            mCurrentProgress = 0;
        }
    }

    public void setIsStart(boolean isStart) {
        // Repeating the current state does nothing, so a second start cannot reset initTime in the
        // middle of a recording.
        if (isStart == this.isStart) return;
        this.isStart = isStart;
        if (this.isStart) {
            // Resuming keeps mCurrentProgress. Only the time reference is cleared, so the pause
            // itself is not counted. Pausing just clears the flag, and the redraw loop stops at
            // the next frame.
            initTime = -1;
            invalidate();
        }
    }

    public void reset() {
        // Clears the time reference, the running flag and the progress together, then redraws the
        // empty ring.
        initTime = -1;
        isStart = false;
        mCurrentProgress = 0;
        invalidate();
    }

    // 设置当前进度结束接口
    public void setOnProgressEndListener(OnProgressEndListener listener) {
        // Pass null to stop notifications. The check in onDraw skips the callback when none is
        // set.
        this.mOnProgressEndListener = listener;
    }

    public interface OnProgressEndListener {
        void onProgressEndListener();
    }
}
