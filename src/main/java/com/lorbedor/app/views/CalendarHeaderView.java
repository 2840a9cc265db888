/*
 * Draws one weekday cell of a month calendar's header: a centred, fixed-width label with the
 * locale's short weekday name, shown grey on Saturday and Sunday and dark grey otherwise. The
 * caller creates one cell per column with the column width and vertical padding, then calls
 * setWeekDay.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A weekday cell of a month calendar's header row: the weekday's short name, weekends grey.
 */
public class CalendarHeaderView extends TextView {

    private static final int WEEKDAY_COLOR = 0xFF333333;
    private static final int WEEKEND_COLOR = 0xFF9E9E9E;

    /**
     * The width is fixed in pixels, so the caller's columns all come out equal. The padding
     * applies only to the top and bottom.
     */
    public CalendarHeaderView(Context context, int width, int padding) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        // The one-argument setTextSize is in sp, so the label follows the user's font scale.
        setTextSize(12);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** @param weekDay Calendar.SUNDAY … Calendar.SATURDAY */
    public void setWeekDay(int weekDay) {
        // The array from DateFormatSymbols is indexed directly by the Calendar constant, so
        // weekDay must be 1 to 7. For example, Calendar.MONDAY (2) gives the default locale's
        // short name for Monday.
        setText(DateFormatSymbols.getInstance().getShortWeekdays()[weekDay]);
        boolean weekend = weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
        setTextColor(weekend ? WEEKEND_COLOR : WEEKDAY_COLOR);
    }
}
