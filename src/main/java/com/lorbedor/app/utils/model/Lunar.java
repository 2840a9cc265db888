package com.lorbedor.app.utils.model;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * The Chinese lunar date of a day, as shown under the day number in month calendars: the
 * month's name on the first day of a lunar month ("正月", "闰四月" …), otherwise the day's name
 * ("初二" … "三十").
 */
public class Lunar {

    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int lunarMonth;
    private final int lunarDay;
    private final boolean leapMonth;

    /**
     * @param year  Gregorian year
     * @param month Gregorian month, 1 to 12
     * @param day   day of the month
     */
    public Lunar(int year, int month, int day) {
        GregorianCalendar gregorian = new GregorianCalendar(year, month - 1, day, 12, 0);
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(gregorian.getTimeInMillis());
        lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    @Override
    public String toString() {
        if (lunarDay == 1) {
            return (leapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1];
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return DAY_TENS[lunarDay / 10] + DAY_UNITS[lunarDay % 10 - 1];
    }
}
