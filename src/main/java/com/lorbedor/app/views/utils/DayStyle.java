package com.lorbedor.app.views.utils;

/**
 * The weekdays of a month calendar's columns.
 */
public class DayStyle {

    private DayStyle() {
    }

    /**
     * The Calendar weekday (Calendar.SUNDAY … Calendar.SATURDAY) of the column, columns counted
     * from 0 starting at firstDayOfWeek.
     */
    public static int getWeekDay(int column, int firstDayOfWeek) {
        return (firstDayOfWeek - 1 + column) % 7 + 1;
    }
}
