// Stand-in for CalendarView (com.haibin.calendarview, not served by any registry): a month grid with
// the week-day header; tapping a day selects it, days with a scheme get a dot in the scheme's colour,
// and the shown month moves with scrollToNext/scrollToPre/scrollToCalendar/scrollToCurrent.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    /** Day selection. */
    public interface OnCalendarSelectListener {
        /**
         * This is never called here because the stub has no selectable date range; the library
         * calls it when a tapped day lies outside the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** The shown month changed; month counts from 1. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekDays = new String[COLUMNS];
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final float density;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        selectedPaint.setColor(Color.rgb(33, 150, 243));
        String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < COLUMNS; i++) {
            weekDays[i] = shortWeekdays[java.util.Calendar.SUNDAY + i];
        }
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(dayOfMonth);
        return calendar;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(getSelectedCalendar(), false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public Calendar getSelectedCalendar() {
        Calendar copy = day(selected.getYear(), selected.getMonth(), selected.getDay());
        Calendar scheme = schemes.get(copy.toString());
        if (scheme != null) {
            copy.setScheme(scheme.getScheme());
            copy.setSchemeColor(scheme.getSchemeColor());
        }
        return copy;
    }

    /** Marks days, keyed by {@link Calendar#toString()}. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        invalidate();
    }

    public void scrollToCurrent() {
        Calendar now = today();
        scrollToCalendar(now.getYear(), now.getMonth(), now.getDay());
    }

    /** Shows the month of the day and selects it. */
    public void scrollToCalendar(int year, int month, int dayOfMonth) {
        showMonth(year, month);
        select(day(year, month, dayOfMonth), false);
    }

    /**
     * The shown month changes only through these scroll calls and scrollToCalendar; there is no
     * swipe between months, unlike the library's paged month view.
     */
    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }

    /** Column of the 1st of the shown month, 0 for Sunday. */
    private int firstColumn() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) (ROWS + 1);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = (int) (getPaddingTop() + getPaddingBottom() + (ROWS + 1) * 44 * density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * This draws a fixed Sunday-first grid, with a plain dot for each scheme; the library draws
     * days through a configurable month-view class and lets the week start be set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        float baseline = cellHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int column = 0; column < COLUMNS; column++) {
            canvas.drawText(weekDays[column], getPaddingLeft() + cellWidth * (column + 0.5f), getPaddingTop() + baseline, textPaint);
        }
        int offset = firstColumn();
        for (int dayOfMonth = 1; dayOfMonth <= daysInMonth(); dayOfMonth++) {
            int cell = offset + dayOfMonth - 1;
            float centerX = getPaddingLeft() + cellWidth * (cell % COLUMNS + 0.5f);
            float top = getPaddingTop() + cellHeight * (cell / COLUMNS + 1);
            Calendar day = day(shownYear, shownMonth, dayOfMonth);
            boolean isSelected = day.equals(selected);
            if (isSelected) {
                canvas.drawCircle(centerX, top + cellHeight / 2, Math.min(cellWidth, cellHeight) * 0.4f, selectedPaint);
            }
            textPaint.setColor(isSelected ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(dayOfMonth), centerX, top + baseline, textPaint);
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null) {
                schemePaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : Color.rgb(33, 150, 243));
                canvas.drawCircle(centerX, top + cellHeight - 6 * density, 2 * density, schemePaint);
            }
        }
    }

    /**
     * Only a tap that ends inside a day cell selects anything; there is no long-press callback or
     * multi-day or range selection as the library offers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int column = (int) ((event.getX() - getPaddingLeft()) / cellWidth());
        int row = (int) ((event.getY() - getPaddingTop()) / cellHeight()) - 1;
        int dayOfMonth = row * COLUMNS + column - firstColumn() + 1;
        if (row >= 0 && column >= 0 && column < COLUMNS && dayOfMonth >= 1 && dayOfMonth <= daysInMonth()) {
            select(day(shownYear, shownMonth, dayOfMonth), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
