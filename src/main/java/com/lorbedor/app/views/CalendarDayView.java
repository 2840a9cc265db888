/*
 * Draws one day cell of a month calendar by hand on a Canvas. setData stores the date, builds its
 * Lunar label and records the flags for today, holiday, reminder, selection and whether the day
 * belongs to the month on show. onDraw then paints a circular background with an optional reminder
 * dot, the day number and the lunar text, and picks each colour by letting later flag checks
 * override earlier ones. Until setData is called, mDate and mLunar are null, so only the
 * background is drawn. A finished touch on the cell is reported through OnItemClick.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.model.Lunar;
import com.dalteza.utils.DisplayUtil;

import java.util.Calendar;

public class CalendarDayView extends View {
    private static String TAG = "CalendarDayView";


    //绘制顺序：背景、日期、底部文字
    @BindColor(android.R.color.white)
    int selectedDayBgColor;
    @BindColor(R.color.gcalendar_today_bg)
    int todayBgColor;
    @BindColor(R.color.gcalendar_reminder)
    int reminderColor;
    //绘制日程提醒
    final static private int reminderRadius = DisplayUtil.dp2Px(LorbedorApp.getContext(), 2);
    final static private int dp1 = DisplayUtil.dp2Px(LorbedorApp.getContext(), 1);
    final static private int dp3 = DisplayUtil.dp2Px(LorbedorApp.getContext(), 3);

    @BindColor(R.color.gcalendar_day_current_month_text)
    int dayCurrentMonthText;
    @BindColor(R.color.gcalendar_day_normal_month_text)
    int dayNormalMonthText;
    @BindColor(R.color.gcalendar_day_today_text)
    int dayTodayText;

    @BindColor(R.color.gcalendar_day_current_month_bottom_text)
    int dayCurrentMonthBottomText;
    @BindColor(R.color.gcalendar_day_normal_month_bottom_text)
    int dayNormalMonthBottomText;
    @BindColor(R.color.gcalendar_day_today_bottom_text)
    int dayTodayBottomText;

    @BindColor(R.color.gcalendar_day_holiday)
    int dayHolidayText;

    private final int textSizeNumber;
    private final int textSizeBottom;

    //画笔
    private final Paint mPtBg = new Paint();//画背景颜色
    private final Paint mPtNumber = new Paint();//绘制日期
    private final Paint mPtBottomText = new Paint();//绘制日期底部文字


    private String mDate;//日期
    private Lunar mLunar;
    private int mYear;

    // 日控件的矩形、高、宽
    private final RectF mRect = new RectF();

    private boolean mIsActiveMonth;//是否是正在展示的月份
    private int mMonth;

    private int mDay;

    private boolean mIsToday;//判断是否为今天

    private boolean mIsHoliday;//判断是否为法定假日

    private boolean mHasRecord;//是否有日程

    private boolean mIsSelected;//是否被选择

    private OnItemClick itemClick;

    public CalendarDayView(Context context, int width, int height) {
        super(context);
        // Fills the @BindColor fields from resources; without it they stay 0, which is a
        // transparent colour.
        ButterKnife.bind(this);
        setFocusable(true);
        setLayoutParams(new LinearLayout.LayoutParams(width, height));

        textSizeNumber = DisplayUtil.sp2Px(LorbedorApp.getContext(), 17);
        textSizeBottom = DisplayUtil.sp2Px(LorbedorApp.getContext(), 11);
        //初始化画笔
        mPtBg.setAntiAlias(true);

        mPtNumber.setTextSize(textSizeNumber);
        mPtNumber.setTypeface(null);
        mPtNumber.setAntiAlias(true);
        mPtNumber.setShader(null);
        mPtNumber.setUnderlineText(false);

        mPtBottomText.setTextSize(textSizeBottom);
        mPtBottomText.setTypeface(null);
        mPtBottomText.setAntiAlias(true);
        mPtBottomText.setShader(null);
        mPtBottomText.setUnderlineText(false);
    }

    public Calendar getDate() {
        final Calendar date = Calendar.getInstance();
        // clear() resets every field, time of day included, so the result is that date at
        // midnight; mMonth goes straight into Calendar.MONTH, so it must be zero-based (0 =
        // January).
        date.clear();
        date.set(Calendar.YEAR, mYear);
        date.set(Calendar.MONTH, mMonth);
        date.set(Calendar.DAY_OF_MONTH, mDay);

        return date;
    }

    /**
     * isToday and isHoliday are unboxed on assignment, so passing null throws a
     * NullPointerException. The day counts as in the shown month only when month equals
     * activeMonth, so both must use the same numbering.
     */
    public void setData(final int year,
                        final int month,
                        final int day,
                        final Boolean isToday,
                        final Boolean isHoliday,
                        final int activeMonth,
                        final boolean hasRecord,
                        final boolean isSelected) {

        //对应的几年几月几号
        mYear = year;
        mMonth = month;
        mDay = day;

        // 日
        mLunar = new Lunar(year, month, day);
        mDate = Integer.toString(mDay);

        //判断是否处于正在展示的月份
        mIsActiveMonth = (mMonth == activeMonth);

        //是否被选择
        mIsSelected = isSelected;
        // 是否是今天
        mIsToday = isToday;
        mIsHoliday = isHoliday;

        mHasRecord = hasRecord;

        //文字大小计算
        mPtBottomText.measureText(mLunar.toString());
        mPtNumber.measureText(this.mDate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing rect spans the full width, loses dp3 at top and bottom, then 1 px on every
        // side; e.g. a 100 x 120 view with dp3 = 9 gives left 1, top 10, right 99, bottom 110.
        mRect.set(0, dp3, getWidth(), getHeight() - dp3);
        mRect.inset(1, 1);
        drawDayView(canvas);
        if (!TextUtils.isEmpty(mDate)) {
            drawDayNumber(canvas);
        }
        if (mLunar != null) {
            drawDaBottomText(canvas);
        }
    }

    /**
     * 绘制日期内容背景
     *
     * @param canvas
     */
    private void drawDayView(final Canvas canvas) {
        final int center_x = getWidth() / 2;
        final int center_y = getHeight() / 2;
        float radius = 0.0f;
        // A cell narrower than it is tall uses half its width, so the circle touches the sides;
        // otherwise half the rect height keeps it inside the margins. For 100 x 120 the radius is
        // 50; for 120 x 100 with dp3 = 9 it is (100 - 18 - 2) / 2 = 40.
        if (getWidth() < getHeight()) {
            radius = getWidth() / 2;
        } else {
            radius = mRect.height() / 2;
        }
        // 默认背景为全透明
        mPtBg.setColor(0xFFFFFF);
        if (mIsSelected) {
            mPtBg.setColor(selectedDayBgColor);
        }
        // Checked after selection, so today's colour wins on a selected today, and the reminder
        // dot below appears only on plain days.
        if (mIsToday) {
            mPtBg.setColor(todayBgColor);
        }
        canvas.drawCircle(center_x, center_y, radius, mPtBg);
        mPtBg.setStrokeWidth(0);
        if (mHasRecord && !mIsSelected && !mIsToday) {
            drawReminder(canvas, reminderColor);
        }

    }

    /**
     * 绘制日期
     *
     * @param canvas
     */
    public void drawDayNumber(final Canvas canvas) {
        int x = (int) mRect.left;
        // Centres the text: rect left plus half the rect width minus half the text width, each
        // half taken by a right shift; e.g. left 1, width 98 and text width 20 give x = 1 + 49 -
        // 10 = 40.
        x = x + ((int) mRect.width() >> 1) - ((int) mPtNumber.measureText(mDate) >> 1);
        // The baseline sits 11 dp below the rect top plus half the font height (descent minus
        // ascent).
        final int y = (int) (mRect.top + (dp1 * 11) + (mPtNumber.getFontMetrics().descent - mPtNumber.getFontMetrics().ascent) / 2);
        mPtNumber.setColor(dayCurrentMonthText);

        //判断如果是节假日
        if (mIsHoliday) {
            mPtNumber.setColor(dayHolidayText);
        }

        //不是正在展示的月份则使用非本月颜色
        if (!mIsActiveMonth) {
            mPtNumber.setColor(dayNormalMonthText);
        }
        //如果是今天，使用今天的颜色
        if (mIsToday) {
            mPtNumber.setColor(dayTodayText);
        }

        canvas.drawText(mDate, x, y, mPtNumber);
    }


    /**
     * 绘制日期底部文字（农历）
     *
     * @param canvas
     */
    private void drawDaBottomText(final Canvas canvas) {
        int x = (int) mRect.left;
        x = x + ((int) mRect.width() >> 1) - ((int) mPtBottomText.measureText(mLunar.toString()) >> 1);
        // The baseline sits dp3 plus half the line height (bottom minus top) above the view's
        // bottom edge.
        final int y = (int) (getHeight() - (mPtBottomText.getFontMetrics().bottom - mPtBottomText.getFontMetrics().top) / 2 - dp3);
        mPtBottomText.setColor(dayCurrentMonthBottomText);

        //不是正在展示的月份则使用非本月颜色
        if (!mIsActiveMonth) {
            mPtBottomText.setColor(dayNormalMonthBottomText);
        }
        //如果是今天，使用今天的颜色
        if (mIsToday) {
            mPtBottomText.setColor(dayTodayBottomText);
        }
        canvas.drawText(mLunar.toString(), x, y, mPtBottomText);
    }

    /**
     * 绘制安排
     */
    public void drawReminder(final Canvas canvas, int color) {
        // This style stays on mPtBg, so background circles drawn afterwards also use
        // FILL_AND_STROKE.
        mPtBg.setStyle(Paint.Style.FILL_AND_STROKE);
        mPtBg.setColor(color);
        // The dot is centred horizontally and moved down by its radius, so its top edge touches
        // the top of the rect.
        final float x = mRect.right - mRect.width() / 2;
        final float y = mRect.top;
        canvas.drawCircle(x, y + reminderRadius, reminderRadius, mPtBg);
    }


    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void doItemClick() {
        if (this.itemClick != null) {
            this.itemClick.OnClick(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touch = false;
        // Returning true for ACTION_DOWN is what makes the view receive the matching ACTION_UP;
        // moves and cancels return false and never fire a click.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touch = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touch = true;
            // Fires on any ACTION_UP, even one where the finger has left the cell.
            doItemClick();
        }
        return touch;
    }

    public interface OnItemClick {
        public void OnClick(CalendarDayView item);
    }

}
