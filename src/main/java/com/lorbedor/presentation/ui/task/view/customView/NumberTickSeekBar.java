/*
 * Draws a track, optional coloured tick dots and a thumb for a float value between a minimum and
 * maximum (0 and 100 until set), and turns touches into that value. The value is a float with NaN
 * meaning none; it comes in and goes out as text, formatted without trailing zeros. With ticks
 * present a touch snaps to whole numbers, tick i sits where the value i lies, and a drop also
 * hands the listener the tick at the rounded value's index. setmCanEdit(false) makes the bar
 * ignore touches.
 */
package com.lorbedor.presentation.ui.task.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A slider from a minimum to a maximum number (a number field shown as a bar), or over the options
 * of an option field (one tick per selectable option, in the option's colour). An empty or "-1"
 * progress shows no value. Dragging reports the number; the drop reports it with the option under
 * the thumb.
 */
public class NumberTickSeekBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMinProgress;
    private float mMaxProgress = 100;
    /** The shown value; NaN: none. */
    private float mProgress = Float.NaN;
    private boolean mCanEdit = true;
    /** The options as ticks (option fields only), in order. */
    private final List<SelectOptionValue> mTicks = new ArrayList<>();
    private onProgressChangeListener mOnProgressChangeListener;

    public NumberTickSeekBar(Context context) {
        this(context, null);
    }

    public NumberTickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
    }

    public void setMinProgress(float minProgress) {
        mMinProgress = minProgress;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    /**
     * A number as text; empty or "-1" (nothing selected on an option bar): no value.
     */
    public void setProgress(String progress) {
        if (TextUtils.isEmpty(progress) || "-1".equals(progress)) {
            mProgress = Float.NaN;
        } else {
            try {
                // Unparseable text also counts as no value, so the thumb disappears instead of an
                // exception escaping.
                mProgress = Float.parseFloat(progress);
            } catch (NumberFormatException e) {
                mProgress = Float.NaN;
            }
        }
        invalidate();
    }

    public String getProgress() {
        // No value reads back as an empty string; e.g. 3.0 reads back as "3" and 2.5 as "2.5".
        return Float.isNaN(mProgress) ? "" : format(mProgress);
    }

    /**
     * Takes the option ticks of an option field (the options not deleted, each in its colour).
     */
    public void setControlTicksAndColor(WorksheetTemplateControl control, boolean show) {
        mTicks.clear();
        // Ticks are rebuilt from scratch on each call; with show false, a null control, null
        // options or a control of type 6, the bar has none and acts as a plain number slider.
        if (show && control != null && control.mOptions != null && control.getType() != 6) {
            for (TaskProjectOption option : control.mOptions) {
                // Deleted options are skipped, so later options move down one place and a tick's
                // list index need not equal its option index.
                if (!option.mIsDelete) {
                    SelectOptionValue value = new SelectOptionValue();
                    value.mKey = option.key;
                    value.mValue = option.value;
                    value.mIndex = option.index;
                    value.mColor = option.getColor();
                    mTicks.add(value);
                }
            }
        }
        invalidate();
    }

    public void setOnProgressChangeListener(onProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 28 dp plus vertical padding; width takes what the parent offers.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 28 * density());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + 12 * density();
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - 12 * density() - trackLeft());
    }

    private float range() {
        // A zero range becomes 1 so the position sums never divide by zero; with min equal to max
        // every value draws at the track's left end.
        return mMaxProgress - mMinProgress == 0 ? 1 : mMaxProgress - mMinProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float left = trackLeft();
        mPaint.setStrokeWidth(4 * density());
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, left + trackWidth(), cy, mPaint);
        for (int i = 0; i < mTicks.size(); i++) {
            // E.g. min 0, max 4 and a track 400 px wide put tick 2 at left + 400*2/4 = left + 200.
            float x = left + trackWidth() * (i - mMinProgress) / range();
            mPaint.setColor(parseColor(mTicks.get(i).mColor));
            canvas.drawCircle(x, cy, 3 * density(), mPaint);
        }
        if (!Float.isNaN(mProgress)) {
            // The value is clamped only for drawing, so a value outside min..max set from text
            // keeps its stored number but shows at the nearest end.
            float thumbX = left + trackWidth() * (clamp(mProgress) - mMinProgress) / range();
            mPaint.setColor(0xFF2196F3);
            canvas.drawLine(left, cy, thumbX, cy, mPaint);
            canvas.drawCircle(thumbX, cy, 10 * density(), mPaint);
        }
    }

    private static int parseColor(String color) {
        try {
            // Empty or unparseable colours fall back to grey instead of failing the draw.
            return TextUtils.isEmpty(color) ? Color.GRAY : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.GRAY;
        }
    }

    private float clamp(float value) {
        // Clamps between the smaller and larger of min and max, so it also holds if min is set
        // above max.
        return Math.max(Math.min(mMinProgress, mMaxProgress), Math.min(Math.max(mMinProgress, mMaxProgress), value));
    }

    private float valueAt(float x) {
        // Inverse of the drawing map: e.g. min 0, max 4, a track 400 px wide and a touch 130 px
        // into it give 1.3, which on a tick bar rounds to 1.
        float value = mMinProgress + (x - trackLeft()) / trackWidth() * range();
        value = clamp(value);
        // An option bar moves from tick to tick.
        return mTicks.isEmpty() ? value : Math.round(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanEdit) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Each down or move overwrites the value and reports it as text.
                mProgress = valueAt(event.getX());
                invalidate();
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onProgressChange(format(mProgress));
                }
                return true;
            case MotionEvent.ACTION_UP:
                mProgress = valueAt(event.getX());
                invalidate();
                if (mOnProgressChangeListener != null) {
                    int tick = Math.round(mProgress);
                    // On a bar without ticks, or a rounded value outside the tick list, the
                    // listener gets null as the option.
                    SelectOptionValue option = tick >= 0 && tick < mTicks.size() ? mTicks.get(tick) : null;
                    mOnProgressChangeListener.onDragEnd(format(mProgress), option);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture reports only onDragResetValue; the value set by earlier
                // moves stays in place.
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onDragResetValue();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static String format(float value) {
        // Going through Float.toString keeps float noise out of the text: 1.1f gives "1.1", 5.0f
        // gives "5", and toPlainString turns 100.0f into "100" rather than "1E+2".
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    public interface onProgressChangeListener {
        void onProgressChange(String number);

        void onDragEnd(String number, SelectOptionValue optionValue);

        void onDragResetValue();
    }
}
