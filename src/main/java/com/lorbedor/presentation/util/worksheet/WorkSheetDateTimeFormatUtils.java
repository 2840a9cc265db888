/*
 * Formats worksheet date and time control values for display and upload, and decides whether a
 * cell value passes a date filter. compareDateByUnit parses the value into a Calendar and pads
 * partial strings with appendFullDate. It then picks a reference moment from filterType or
 * dateRange and hands off to handleDateCompareUnit, handleDateCompareByWeekOrQuater or
 * newHandleDateCompareUnit. Those reduce to compareTwoDate's field-by-field difference or to
 * Calendar before/after tests against bounds built by handleTargetCalendarPreOrLaterByUnit. On the
 * display side, getSdfFormatByControl turns a control's showtype and showformat into a pattern
 * through getSdfFormatString, and getFormatedValueByControl parses the raw value and re-renders it
 * with that pattern.
 */
package com.lorbedor.presentation.util.worksheet;

import android.os.Build;
import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorkSheetDateTimeFormatUtils {
    /**
     * Lazily created shared instance; getFormatedValueByControl reads it directly, so getInstance
     * must have run before that method is called.
     */
    private static WorkSheetDateTimeFormatUtils mInstance;

    /**
     * The outer null check skips locking once the instance exists, and the inner check under the
     * class lock stops two threads that both saw null from each building one.
     */
    public static WorkSheetDateTimeFormatUtils getInstance() {
        if (mInstance == null) {
            synchronized (WorkSheetDateTimeFormatUtils.class) {
                if (mInstance == null) {
                    mInstance = new WorkSheetDateTimeFormatUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 取两个控件时间显示类型中较大的一个作为比较类型
     */
    public static int getDateMinShowType(WorksheetTemplateControl control1, WorksheetTemplateControl control2) {
        // Returns the larger of the two controls' time display types, treating 6 as 0 for the
        // comparison and returning 6 when the larger value is 0. Example: types 3 and 6 become 3
        // and 0, sort to [0, 3], and 3 is returned; types 6 and 6 give [0, 0] and fall through to
        // 6. A negative type paired with 0 also ends in 6, because index 1 then holds 0.
        int timeControlShowType1 = control1.getTimeControlShowType();
        int timeControlShowType2 = control2.getTimeControlShowType();
        //显示类型 6 按 0 参与排序
        if (timeControlShowType1 == 6) {
            timeControlShowType1 = 0;
        }
        if (timeControlShowType2 == 6) {
            timeControlShowType2 = 0;
        }
        // Sorting the two-element list ascending leaves the larger value at index 1.
        List<Integer> countList = new ArrayList<>();
        countList.add(timeControlShowType1);
        countList.add(timeControlShowType2);
        Collections.sort(countList);
        //如果当前值大于0 直接返回较大值
        if (countList.get(1) != 0) {
            return countList.get(1);
        }
        //两个都为0时 返回值固定为6
        return 6;
    }

    //补全默认年月日时间
    public static String appendFullDate(String dataCompareString) {
        // Pads a partial "yyyy-MM-dd HH:mm:ss" string, judged only by its length, to the full 19
        // characters so it can be parsed with that pattern. Example: a 7-character year-month
        // value gains "-01 00:00:00", and a 13-character value ending at the hour gains ":00:00".
        // Null, empty and any other length come back unchanged, including 5- and 8-character time
        // values, which is why callers add ":00" to 5-character times themselves.
        if (!TextUtils.isEmpty(dataCompareString)) {
            if (dataCompareString.length() == 4) {
                dataCompareString += "-01-01 00:00:00";
            } else if (dataCompareString.length() == 7) {
                dataCompareString += "-01 00:00:00";
            } else if (dataCompareString.length() == 10) {
                dataCompareString += " 00:00:00";
            } else if (dataCompareString.length() == 13) {
                dataCompareString += ":00:00";
            } else if (dataCompareString.length() == 16) {
                dataCompareString += ":00";
            }
        }
        return dataCompareString;
    }

    /**
     * Decides whether one cell value passes a date filter. filterType is checked first for the
     * empty/non-empty tests and for explicit min/max ranges. Anything else is resolved by
     * dateRange, which picks a reference moment relative to now and a granularity before
     * delegating to a compare helper. unit sets the granularity for explicit ranges, week and
     * quarter checks and specific-date checks; the fixed-period cases pass their own. Parse or
     * number errors inside a branch yield false.
     */
    public static boolean compareDateByUnit(String dataSourceString, int unit, WorkSheetFilterItem filterItem, WorksheetTemplateControl control, WorksheetTemplateControl controlAndValue2) {
        // Stays null for an empty source value, which is what the empty and non-empty filter types
        // test.
        Calendar selectedDateClaendar = null;
        try {
            if (!TextUtils.isEmpty(dataSourceString)) {
                Date selectedDate = null;
                selectedDateClaendar = Calendar.getInstance();
                dataSourceString = WorkSheetDateTimeFormatUtils.appendFullDate(dataSourceString);
                // control must be non-null here. Time controls parse "HH:mm:ss", with a
                // 5-character "HH:mm" value first extended by ":00"; other controls need the
                // padded 19-character form produced just above.
                selectedDate = control.isTimeControl() ? DateUtil.getDate(dataSourceString.length() == 5 ? dataSourceString + ":00" : dataSourceString, "HH:mm:ss") : DateUtil.getDate(dataSourceString, "yyyy-MM-dd HH:mm:ss");
                selectedDateClaendar.setTime(selectedDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            selectedDateClaendar = null;
        }

        // An empty or unparseable source value fails every filter except the empty filter type
        // (7) below.
        if (selectedDateClaendar == null && filterItem.filterType != 7) {
            return false;
        }

        //先处理一些特殊的比较
        switch (filterItem.filterType) {
            case 7:
                if (selectedDateClaendar != null) {
                    return false;
                }
                return true;
            case 8:
                // A null value never reaches this check, because the guard above lets only type 7
                // through with null; so type 8 passes for any parsed value.
                if (selectedDateClaendar == null) {
                    return false;
                }
                return true;
            case 11:
            case 12:
            case 31:
            case 32:
                // Explicit-range filters take their bounds from minValue and maxValue, padded like
                // the source value, and compare both ends at the caller's unit, so both ends are
                // inclusive. Example with unit 3, bounds on days 10 and 20 of one month and a
                // value on day 15: the comparisons give 5 and -5, so types 11 and 31 pass and
                // types 12 and 32 fail. A missing or unparseable bound lands in the catch and
                // gives false.
                try {
                    Calendar rightNowCal = Calendar.getInstance();
                    Calendar rightNowCal1 = Calendar.getInstance();
                    String minValue = appendFullDate(filterItem.minValue);
                    String maxValue = appendFullDate(filterItem.maxValue);
                    Date permitDateBefore; //比较日期
                    Date permitDateAfter; //比较日期
                    // Time controls read the bounds as times of day, with a 5-character bound
                    // extended by ":00"; other controls parse the full date-time string with
                    // getDateFromAPI.
                    if (control != null && control.isTimeControl()) {
                        permitDateBefore = DateUtil.getDate(minValue.length() == 5 ? minValue + ":00" : minValue, "HH:mm:ss");
                    } else {
                        permitDateBefore = DateUtil.getDateFromAPI(minValue, "yyyy-MM-dd HH:mm:ss");
                    }
                    if (control != null && control.isTimeControl()) {
                        permitDateAfter = DateUtil.getDate(maxValue.length() == 5 ? maxValue + ":00" : maxValue, "HH:mm:ss");
                    } else {
                        permitDateAfter = DateUtil.getDateFromAPI(maxValue, "yyyy-MM-dd HH:mm:ss");
                    }

                    rightNowCal.setTime(permitDateBefore);
                    rightNowCal1.setTime(permitDateAfter);
                    if (filterItem.filterType == 31 || filterItem.filterType == 11) {
                        //不在范围内则不满足
                        if (compareTwoDate(selectedDateClaendar, rightNowCal, unit) < 0 || compareTwoDate(selectedDateClaendar, rightNowCal1, unit) > 0) {
                            return false;
                        }
                    } else if (filterItem.filterType == 12 || filterItem.filterType == 32) {
                        //在范围内则不满足
                        if (compareTwoDate(selectedDateClaendar, rightNowCal, unit) >= 0 && compareTwoDate(selectedDateClaendar, rightNowCal1, unit) <= 0) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                    // Reaching this point means the in-range or out-of-range condition held.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            default:
                break;
        }

        switch (filterItem.dateRange) {
            // Relative ranges: 10 and 101 shift now backwards by the item's count, while 11 and
            // 102 shift it forwards. newHandleDateCompareUnit then builds the two bounds around
            // that shifted moment.
            case 10:
            case 101:
                try {
                    Calendar rightNowCalendar = Calendar.getInstance();//获取当前时间
                    int dateRuleKeliduByDateRangeType = WorkSheetControlUtils.getDateRuleKeliduByDateRangeType(filterItem);
                    // The count comes from filterItem.value and is tripled when dateRangeType is
                    // 11; WorkSheetControlUtils chooses the Calendar field it is applied to.
                    // Example: value "2" with dateRangeType 11 gives -6, and with any other type
                    // gives -2. A null or non-numeric value throws, and the filter returns false.
                    int target = -1 * Integer.parseInt(filterItem.value) * (filterItem.dateRangeType == 11 ? 3 : 1);
                    // Calendar.add carries overflow into larger fields, so a shift across a month
                    // or year boundary lands on a valid date.
                    rightNowCalendar.add(dateRuleKeliduByDateRangeType, target);
                    return newHandleDateCompareUnit(selectedDateClaendar, rightNowCalendar, filterItem, filterItem.dateRangeType);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            case 11:
            case 102:
                try {
                    Calendar rightNowCalendar = Calendar.getInstance();
                    int dateRuleKeliduByDateRangeType = WorkSheetControlUtils.getDateRuleKeliduByDateRangeType(filterItem);
                    // Mirrors the past case with a positive offset: value "2" with dateRangeType
                    // 11 adds 6 to the chosen field.
                    int target = Integer.parseInt(filterItem.value) * (filterItem.dateRangeType == 11 ? 3 : 1);
                    rightNowCalendar.add(dateRuleKeliduByDateRangeType, target);
                    return newHandleDateCompareUnit(selectedDateClaendar, rightNowCalendar, filterItem, filterItem.dateRangeType);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            // Cases 1 to 3 compare at day granularity (unit 3) against today, yesterday and
            // tomorrow, so any time on the reference day counts as equal.
            case 1:
                return handleDateCompareUnit(selectedDateClaendar, Calendar.getInstance(), filterItem, 3);
            case 2:
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);
                return handleDateCompareUnit(selectedDateClaendar, calendar, filterItem, 3);
            case 3:
                Calendar tommorwCal = Calendar.getInstance();  //明天
                tommorwCal.add(Calendar.DATE, 1);
                return handleDateCompareUnit(selectedDateClaendar, tommorwCal, filterItem, 3);
            // Week cases pass whether the value falls in the same week as the reference, as
            // computed by DateUtil.isSameWeek. The previous and next week move the reference by
            // seven days, and the caller's unit governs the before/after part.
            case 4:
                Calendar thisWeekCal = Calendar.getInstance(); //本周
                return handleDateCompareByWeekOrQuater(selectedDateClaendar, thisWeekCal, unit, filterItem, DateUtil.isSameWeek(selectedDateClaendar, thisWeekCal));
            case 5:
                Calendar lastWeekCal = Calendar.getInstance(); //上周
                lastWeekCal.add(Calendar.DATE, -7);
                DateUtil.isSameWeek(selectedDateClaendar, lastWeekCal);
                boolean isSameWeek = DateUtil.isSameWeek(selectedDateClaendar, lastWeekCal);
                return handleDateCompareByWeekOrQuater(selectedDateClaendar, lastWeekCal, unit, filterItem, isSameWeek);
            case 6:
                Calendar nextWeekCal = Calendar.getInstance(); //下周
                nextWeekCal.add(Calendar.DATE, 7);
                DateUtil.isSameWeek(selectedDateClaendar, nextWeekCal);
                boolean isNext2Week = DateUtil.isSameWeek(selectedDateClaendar, nextWeekCal);
                return handleDateCompareByWeekOrQuater(selectedDateClaendar, nextWeekCal, unit, filterItem, isNext2Week);
            // Month cases compare year and month only (unit 4) against this, last or next month;
            // subtracting a month from a January reference rolls back to December of the previous
            // year.
            case 7:
                return handleDateCompareUnit(selectedDateClaendar, Calendar.getInstance(), filterItem, 4);
            case 8:
                Calendar lastMouthCal = Calendar.getInstance(); //上个月
                lastMouthCal.add(Calendar.MONTH, -1);
                return handleDateCompareUnit(selectedDateClaendar, lastMouthCal, filterItem, 4);
            case 9:
                Calendar nextMouthCal = Calendar.getInstance();//下个月
                nextMouthCal.add(Calendar.MONTH, 1);
                return handleDateCompareUnit(selectedDateClaendar, nextMouthCal, filterItem, 4);
            // Quarter cases follow the week cases, using DateUtil.isQuarter for membership and
            // moving the reference three months for the previous or next quarter.
            case 12:
                Calendar thisQuaterCal = Calendar.getInstance();
                return handleDateCompareByWeekOrQuater(selectedDateClaendar, thisQuaterCal, unit, filterItem, DateUtil.isQuarter(selectedDateClaendar, thisQuaterCal));
            case 13:
                Calendar lastQuaterCal = Calendar.getInstance();
                lastQuaterCal.add(Calendar.MONTH, -3);
                boolean isSameLastQuarter = DateUtil.isQuarter(selectedDateClaendar, lastQuaterCal);
                return handleDateCompareByWeekOrQuater(selectedDateClaendar, lastQuaterCal, unit, filterItem, isSameLastQuarter);
            case 14:
                Calendar nextQuaterCal = Calendar.getInstance();
                nextQuaterCal.add(Calendar.MONTH, 3);
                boolean isSameNextQuarter = DateUtil.isQuarter(selectedDateClaendar, nextQuaterCal);
                return handleDateCompareByWeekOrQuater(selectedDateClaendar, nextQuaterCal, unit, filterItem, isSameNextQuarter);
            // Year cases compare the year field only (unit 5).
            case 15:
                return handleDateCompareUnit(selectedDateClaendar, Calendar.getInstance(), filterItem, 5);
            case 16:
                Calendar lastYearCal = Calendar.getInstance(); //上年
                lastYearCal.add(Calendar.YEAR, -1);
                return handleDateCompareUnit(selectedDateClaendar, lastYearCal, filterItem, 5);
            case 17:
                Calendar nextYearCal = Calendar.getInstance();//下一年
                nextYearCal.add(Calendar.YEAR, 1);
                return handleDateCompareUnit(selectedDateClaendar, nextYearCal, filterItem, 5);
            case 18: //指定日期
                try {
                    // Specific-date filter: the comparison value is padded like the source value,
                    // and a 5-character time gets ":00" because appendFullDate leaves that length
                    // alone.
                    String value = appendFullDate(filterItem.value);
                    Date assignDate;
                    if (control != null && control.isTimeControl()) {
                        if (value.length() == 5) {
                            value = value + ":00";
                        }
                        // With default sources present, the value is parsed with getDate, as a
                        // time only when the second control is a time control. Without them it is
                        // parsed with getDateFromAPI.
                        if (filterItem.mDefSources != null && !filterItem.mDefSources.isEmpty()) {
                            assignDate = controlAndValue2 != null && controlAndValue2.isTimeControl()
                                    ? DateUtil.getDate(value, "HH:mm:ss")
                                    : DateUtil.getDate(value, "yyyy-MM-dd HH:mm:ss");
                        } else {
                            assignDate = DateUtil.getDateFromAPI(value, "HH:mm:ss");
                        }
                    } else {
                        assignDate = filterItem.mDefSources != null && !filterItem.mDefSources.isEmpty()
                                ? DateUtil.getDate(value, "yyyy-MM-dd HH:mm:ss")
                                : DateUtil.getDateFromAPI(value, "yyyy-MM-dd HH:mm:ss");
                    }
                    Calendar assignCal = Calendar.getInstance();
                    assignCal.setTime(assignDate);
                    //时间控件与日期控件比较时 只比较时间部分
                    if (control != null && control.isTimeControl() && controlAndValue2 != null
                            && (controlAndValue2.isDateTimeControl() || controlAndValue2.isDateControl())) {
                        // Copying the selected value's year, month and day onto the comparison
                        // calendar leaves only the time fields able to differ, so the comparison
                        // below acts on time of day alone.
                        assignCal.set(Calendar.YEAR, selectedDateClaendar.get(Calendar.YEAR));
                        assignCal.set(Calendar.MONTH, selectedDateClaendar.get(Calendar.MONTH));
                        assignCal.set(Calendar.DATE, selectedDateClaendar.get(Calendar.DATE));
                    }
                    // The caller's unit sets the granularity; with unit 3, for example, any time
                    // on the chosen day satisfies the between case.
                    return handleDateCompareUnit(selectedDateClaendar, assignCal, filterItem, unit);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            case 21:
            case 22:
            case 23:
            case 31:
            case 32:
            case 33:
            case 51:
            case 52:
                // Fixed day offsets from getCountByDataRageNum, compared at day granularity.
                // Example: range 21 moves the reference back 7 days, so a greater-than filter
                // keeps values on later days than that.
                Calendar dayRangeCal = Calendar.getInstance();
                dayRangeCal.add(Calendar.DATE, getCountByDataRageNum(filterItem.dateRange));
                return handleDateCompareUnit(selectedDateClaendar, dayRangeCal, filterItem, 3);
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
                // Hour offsets, compared down to the hour (unit 2); Calendar.add with HOUR moves
                // the instant by whole hours. Example: range 54 gives -3, putting the reference
                // three hours before now.
                Calendar hourRangeCal = Calendar.getInstance();
                hourRangeCal.add(Calendar.HOUR, getCountByDataRageNum(filterItem.dateRange));
                return handleDateCompareUnit(selectedDateClaendar, hourRangeCal, filterItem, 2);
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
                // Minute offsets, compared down to the minute (unit 1); range 66, for example,
                // moves the reference 5 minutes ahead.
                Calendar minuteRangeCal = Calendar.getInstance();
                minuteRangeCal.add(Calendar.MINUTE, getCountByDataRageNum(filterItem.dateRange));
                return handleDateCompareUnit(selectedDateClaendar, minuteRangeCal, filterItem, 1);
            // Range codes without a case never match.
            default:
                return false;
        }
    }

    /**
     * 处理根据时间单位偏移之后的目标时间边界
     */
    private static void handleTargetCalendarPreOrLaterByUnit(Calendar leftBoundCalendar, WorkSheetFilterItem item, Calendar rightBoundCalendar, Calendar rightBoundCalendar2) {
        // Builds the two bounds of a relative range into the caller's calendars:
        // rightBoundCalendar becomes the earlier bound and rightBoundCalendar2 the later. Both
        // start as copies of the shifted moment. One side is then snapped to the edge of that
        // moment's period, and the other to the edge of the period next to now, taken from
        // beforeDateCal, a fresh current-time calendar.
        rightBoundCalendar.setTime(leftBoundCalendar.getTime());
        rightBoundCalendar2.setTime(leftBoundCalendar.getTime());

        String value;
        Calendar beforeDateCal = Calendar.getInstance();
        int daySetCount;
        int monSetCount;
        int yearSetCount;
        int monMax;
        int monMin;
        int daymax;
        int dayMin;
        int hourMax;
        int hourMin;
        int minMax;
        int minMin;
        int secMax;
        int secMin;

        // Despite the names, the *Min values are written to the shifted side and the *Max values
        // to the side next to now. Example for a future three-day range: the later bound becomes
        // 23:59:59 on the shifted day, and the earlier bound becomes 00:00:00 tomorrow.
        if (item.dateRange != 10 && item.dateRange != 101) {
            //未来范围：目标一侧取周期末尾，当前一侧从下一个周期开始
            daySetCount = 1;
            monSetCount = 1;
            yearSetCount = 1;
            monMax = item.dateRangeType == 11 ? DateUtil.getMinQuarterMonth(beforeDateCal) + 3 : 0;
            monMin = item.dateRangeType == 11 ? DateUtil.getMaxuarterMonth(leftBoundCalendar) : 11;
            daymax = 1;
            dayMin = leftBoundCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            hourMax = 0;
            hourMin = 23;
            minMax = 0;
            minMin = 59;
            secMax = 0;
            secMin = 59;
            value = "right";
        } else {
            //过去范围：目标一侧取周期开头，当前一侧到上一个周期末尾
            daySetCount = -1;
            monSetCount = -1;
            yearSetCount = -1;
            monMax = item.dateRangeType == 11 ? DateUtil.getMaxuarterMonth(beforeDateCal) - 3 : 11;
            monMin = item.dateRangeType == 11 ? DateUtil.getMinQuarterMonth(leftBoundCalendar) : 0;
            daymax = beforeDateCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            dayMin = 1;
            hourMax = 23;
            hourMin = 0;
            minMax = 59;
            minMin = 0;
            secMax = 59;
            secMin = 0;
            value = "left";
        }

        // value.equals("right") selects the later calendar for a future range and the earlier one
        // for a past range. So each first group of sets shapes the shifted side, and each negated
        // group shapes the side next to now.
        switch (item.dateRangeType) {
            case 1: //minute
            case 2: //hour
                // For minute and hour ranges only the side next to now changes, to the current
                // instant; the shifted side keeps the exact shifted time.
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).setTime(new Date());
                break;
            case 3: //day
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.HOUR_OF_DAY, hourMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.MINUTE, minMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.SECOND, secMin);
                // The day-of-month comes from today plus or minus one, in today's month and year.
                // Lenient Calendar rolls day 0 or 32 into the adjacent
                // month.
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.YEAR, beforeDateCal.get(Calendar.YEAR));
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.MONTH, beforeDateCal.get(Calendar.MONTH));
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.DAY_OF_MONTH, beforeDateCal.get(Calendar.DAY_OF_MONTH) + daySetCount);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.HOUR_OF_DAY, hourMax);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.MINUTE, minMax);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.SECOND, secMax);
                break;
            case 4: //month
                // For months, the shifted side goes to its month's last day (future, using dayMin
                // read from the shifted month) or first day (past). The side next to now moves to
                // the month after or before the current one, and Calendar's leniency carries a
                // month of 12 or -1 into the adjacent year.
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.DAY_OF_MONTH, dayMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.HOUR_OF_DAY, hourMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.MINUTE, minMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.SECOND, secMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.YEAR, beforeDateCal.get(Calendar.YEAR));
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.MONTH, beforeDateCal.get(Calendar.MONTH) + monSetCount);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.DAY_OF_MONTH, daymax);
                if (!value.equals("right")) {
                    // For a past range, the side next to now is moved to the last day of the month
                    // it now holds, as reported by getActualMaximum after its year and month were
                    // set.
                    getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.DAY_OF_MONTH, getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.HOUR_OF_DAY, hourMax);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.MINUTE, minMax);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.SECOND, secMax);
                break;
            case 11: //quarter
            case 5: //year
                // For quarters and years, the shifted side gets the month in monMin and then day 1
                // before its month's maximum is read. Without day 1, a carried-over day such as 31
                // could roll a shorter month forward when the fields are recomputed.
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.MONTH, monMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.DAY_OF_MONTH, 1);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.DAY_OF_MONTH, value.equals("right") ? getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).getActualMaximum(Calendar.DAY_OF_MONTH) : dayMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.HOUR_OF_DAY, hourMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.MINUTE, minMin);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, value.equals("right")).set(Calendar.SECOND, secMin);
                if (item.dateRangeType == 5) {
                    // Year ranges move the side next to now to the next or previous calendar year;
                    // the sets below then make it January 1 at 00:00:00 or the last day of
                    // December at 23:59:59.
                    getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.YEAR, beforeDateCal.get(Calendar.YEAR) + yearSetCount);
                } else if (item.dateRangeType == 11) {
                    //季度月份越界时调整到相邻年份
                    int quarterYearOffset;
                    // monMax can fall outside 0 to 11 after the ±3. Example: -1 becomes 11 with
                    // the year moved back one, and 12 becomes 0 with the year moved forward one.
                    if (monMax < 0) {
                        monMax += 12;
                        quarterYearOffset = -1;
                    } else if (monMax > 11) {
                        monMax -= 12;
                        quarterYearOffset = 1;
                    } else {
                        quarterYearOffset = 0;
                    }
                    getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.YEAR, beforeDateCal.get(Calendar.YEAR) + quarterYearOffset);
                }
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.MONTH, monMax);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.DAY_OF_MONTH, daymax);
                if (!value.equals("right")) {
                    getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.DAY_OF_MONTH, getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.HOUR_OF_DAY, hourMax);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.MINUTE, minMax);
                getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).set(Calendar.SECOND, secMax);
                break;
        }
        //包含今天时以当前时间为边界
        if (item.values != null && item.values.contains("today")) {
            // This resets the earlier bound for a future range and the later bound for a past
            // range, so the side next to now sits at the current instant rather than at the edge
            // of the neighbouring period.
            getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, !value.equals("right")).setTime(new Date());
        }
    }

    /**
     * 常规周、季度的比较  两种比较同一套
     */
    private static boolean handleDateCompareByWeekOrQuater(Calendar calendar, Calendar rightNowCalendar, int unit, WorkSheetFilterItem item, boolean isSame) {
        // isSame, computed by the caller, says whether the value lies in the reference period. The
        // greater and less types need a different period plus the right order at the caller's
        // unit, while the "or equal" types also accept the same period. Example: a value earlier
        // in the current week fails type 13 but passes type 14, because isSame is true. Types
        // without a case return false.
        switch (item.filterType) {
            case 13: //大于
                return !isSame && compareTwoDate(calendar, rightNowCalendar, unit) > 0;
            case 14: //大于等于
                return isSame || compareTwoDate(calendar, rightNowCalendar, unit) > 0;
            case 15: //小于
                return !isSame && compareTwoDate(calendar, rightNowCalendar, unit) < 0;
            case 16: //小于等于
                return isSame || compareTwoDate(calendar, rightNowCalendar, unit) < 0;
            case 17: //介于
                return isSame;  //select date 为周期里的任何一天都可以
            case 18: //不介于
                return !isSame; //非介于范围内就可以
            case 33://大于
                return !isSame && compareTwoDate(calendar, rightNowCalendar, unit) > 0;
            case 35://小于
                return !isSame && compareTwoDate(calendar, rightNowCalendar, unit) < 0;
            default:
                return false;
        }
    }


    //按偏移后的时间边界比较
    private static boolean newHandleDateCompareUnit(Calendar calendar, Calendar rightNowCalendar, WorkSheetFilterItem item, int unit) {
        // Compares a value against the bounds that handleTargetCalendarPreOrLaterByUnit builds
        // from the shifted reference. The tests use full instants through before, after and equals
        // rather than compareTwoDate, so the snapped bound times decide where the range starts and
        // ends.
        Calendar rightBoundCalendar = Calendar.getInstance(); //最小边界
        Calendar rightBoundCalendar2 = Calendar.getInstance(); //最大边界

        handleTargetCalendarPreOrLaterByUnit(rightNowCalendar, item, rightBoundCalendar, rightBoundCalendar2);
        try {
            // Debug logging only; an exception while building the message is swallowed, so it
            // cannot change the result.
            L.d("日期比较：" + DateUtil.getStr(calendar.getTime()) + "   ----    " + DateUtil.getStr(rightNowCalendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Single-bound comparisons use the far bound: the later one for forward ranges and the
        // earlier one for past ranges. Example: for a past three-day range with type 13, a value
        // passes only if it is after 00:00:00 on the day three days back.
        Calendar targetDate = getMinOrMaxCalendar(rightBoundCalendar, rightBoundCalendar2, item.dateRange != 10 && item.dateRange != 101);
        try {
            L.d("日期比较：select " + DateUtil.getStr(calendar.getTime()) + "   ----  target " + DateUtil.getStr(targetDate.getTime()) + "   ----  min " + DateUtil.getStr(rightBoundCalendar.getTime()) + "   ----  max " + DateUtil.getStr(rightBoundCalendar2.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (item.filterType) {
            case 13: //大于
            case 33://大于
            {
                boolean greater = calendar.after(targetDate);
                L.d("日期比较result", String.valueOf(greater));
                return greater;
            }

            case 15: //小于
            case 35://小于
            {
                boolean less = calendar.before(targetDate);
                L.d("日期比较result", String.valueOf(less));
                return less;
            }

            case 14: //大于等于
            case 34://大于等于
            {
                // Calendar.equals also compares calendar settings besides the instant; both
                // calendars here come from Calendar.getInstance, so it tests for the same
                // millisecond.
                boolean greatEqual = calendar.after(targetDate) || calendar.equals(targetDate);
                L.d("日期比较result", String.valueOf(greatEqual));
                return greatEqual;
            }

            case 16: //小于等于
            case 36://小于等于
            {
                boolean lessEqual = calendar.before(targetDate) || calendar.equals(targetDate);
                L.d("日期比较result", String.valueOf(lessEqual));
                return lessEqual;
            }

            case 17: //介于
            case 37://介于
            {
                // Between includes both bounds; the not-between case below is its exact
                // complement.
                boolean between = (calendar.after(rightBoundCalendar) || calendar.equals(rightBoundCalendar)) && (calendar.before(rightBoundCalendar2) || calendar.equals(rightBoundCalendar2));
                L.d("日期比较result", String.valueOf(between));
                return between;
            }

            case 18: //不介于
            case 38://不介于
            {
                boolean notBetween = calendar.before(rightBoundCalendar) || calendar.after(rightBoundCalendar2);
                L.d("日期比较result", String.valueOf(notBetween));
                return notBetween;
            }

            default:
                break;
        }
        // Filter types without a case fall out of the switch and fail.
        L.d("日期比较result", String.valueOf(false));
        return false;
    }


    /**
     * Maps the filter type onto the sign of compareTwoDate at the given unit, so between and not
     * between mean equal or unequal within that granularity. Example: with unit 4, a value in the
     * same year and month as the reference gives 0, so types 17 and 37 pass while 18 and 38 fail.
     * Types without a case return false.
     */
    private static boolean handleDateCompareUnit(Calendar selectedCalendar, Calendar rightNowCalendar, WorkSheetFilterItem item, int unit) {
        boolean returnBean;
        switch (item.filterType) {
            case 13: //大于
            case 33://大于
                returnBean = compareTwoDate(selectedCalendar, rightNowCalendar, unit) > 0;
                break;

            case 15: //小于
            case 35://小于
                returnBean = compareTwoDate(selectedCalendar, rightNowCalendar, unit) < 0;
                break;

            case 14: //大于等于
            case 34://大于等于
                returnBean = compareTwoDate(selectedCalendar, rightNowCalendar, unit) >= 0;
                break;

            case 16: //小于等于
            case 36://小于等于
                returnBean = compareTwoDate(selectedCalendar, rightNowCalendar, unit) <= 0;
                break;

            case 17: //介于
            case 37://介于
                returnBean = compareTwoDate(selectedCalendar, rightNowCalendar, unit) == 0;
                break;

            case 18: //不介于
            case 38://不介于
                returnBean = compareTwoDate(selectedCalendar, rightNowCalendar, unit) != 0;
                break;

            default:
                returnBean = false;
                break;
        }

        return returnBean;
    }

    //比较两个日期类型 unit: 1分 2时 3日 4月 5年 6秒
    public static int compareTwoDate(Calendar tempCalendar, Calendar selectCalendar, int unit) {
        // Walks from the year down to the unit's finest field and returns the difference of the
        // first field that differs, or 0 if all match; only the sign carries meaning. Example with
        // unit 3: same year, months 5 and 2 gives 3 whatever the days. Any unit outside 1 to 6
        // leaves the result at 0, so the dates count as equal. Zero-based Calendar months do not
        // affect the differences.
        int tempYear = tempCalendar.get(Calendar.YEAR);
        int tempMonthInt = tempCalendar.get(Calendar.MONTH);
        int tempDayInt = tempCalendar.get(Calendar.DATE);
        int tempHourInt = tempCalendar.get(Calendar.HOUR_OF_DAY);
        int tempMinInt = tempCalendar.get(Calendar.MINUTE);
        int tempSecInt = tempCalendar.get(Calendar.SECOND);

        int selectYear = selectCalendar.get(Calendar.YEAR);
        int selectMonth = selectCalendar.get(Calendar.MONTH);
        int selectDayDate = selectCalendar.get(Calendar.DATE);
        int selectHourDate = selectCalendar.get(Calendar.HOUR_OF_DAY);
        int selectMinDate = selectCalendar.get(Calendar.MINUTE);
        int selectSecDate = selectCalendar.get(Calendar.SECOND);

        int result = 0;
        try {
            L.d("日期比较：" + DateUtil.getStr(tempCalendar.getTime()) + "   ----    " + DateUtil.getStr(selectCalendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (unit == 5) {
            result = tempYear - selectYear;
            L.d("日期比较", "只比较  年");
        } else if (unit == 4) {
            if (tempYear == selectYear) {
                result = (tempMonthInt - selectMonth);
            } else {
                result = tempYear - selectYear;
            }
            L.d("日期比较", "只比较  年月");
        } else if (unit == 3) {
            if (tempYear == selectYear) {
                if (tempMonthInt == selectMonth) {
                    result = (tempDayInt - selectDayDate);
                } else {
                    result = (tempMonthInt - selectMonth);
                }
            } else {
                result = tempYear - selectYear;
            }
            L.d("日期比较", "只比较  年月日");
        } else if (unit == 2) {
            if (tempYear == selectYear) {
                if (tempMonthInt == selectMonth) {
                    if (tempDayInt == selectDayDate) {
                        result = (tempHourInt - selectHourDate);
                    } else {
                        result = (tempDayInt - selectDayDate);
                    }
                } else {
                    result = (tempMonthInt - selectMonth);
                }
            } else {
                result = tempYear - selectYear;
            }
            L.d("日期比较", "只比较  年月日时");
        } else if (unit == 1) {
            if (tempYear == selectYear) {
                if (tempMonthInt == selectMonth) {
                    if (tempDayInt == selectDayDate) {
                        if (tempHourInt == selectHourDate) {
                            result = (tempMinInt - selectMinDate);
                        } else {
                            result = (tempHourInt - selectHourDate);
                        }
                    } else {
                        result = (tempDayInt - selectDayDate);
                    }

                } else {
                    result = (tempMonthInt - selectMonth);
                }
            } else {
                result = tempYear - selectYear;
            }
            L.d("日期比较", "只比较  年月日时分");
        } else if (unit == 6) {
            if (tempYear == selectYear) {
                if (tempMonthInt == selectMonth) {
                    if (tempDayInt == selectDayDate) {
                        if (tempHourInt == selectHourDate) {
                            if (tempMinInt == selectMinDate) {
                                result = (tempSecInt - selectSecDate);
                            } else {
                                result = (tempMinInt - selectMinDate);
                            }
                        } else {
                            result = (tempHourInt - selectHourDate);
                        }
                    } else {
                        result = (tempDayInt - selectDayDate);
                    }
                } else {
                    result = (tempMonthInt - selectMonth);
                }
            } else {
                result = tempYear - selectYear;
            }
            L.d("日期比较", "只比较  年月日时分秒");
        }


        L.d("日期比较result", result);
        return result;
    }

    /**
     * 获取格式化之后的显示值
     */
    public String getFormatedValueByControl(WorksheetTemplateControl control) {
        // Cuts the raw value to the prefix its control type can parse, parses it into a Date, and
        // renders it with the pattern from getSdfFormatByControl. Summary controls use
        // mEnumDefault2 as their type. An empty pattern returns the raw value; when no date is
        // produced, the truncated string is returned instead.
        String newShowValue = control.value;
        String formatValue = mInstance.getSdfFormatByControl(control);
        if (TextUtils.isEmpty(formatValue)) {
            return control.value;
        }

        Date showDate = null;
        int controlType = control.getType();
        if (control.isSummaryDateOrTime()) {
            controlType = control.mEnumDefault2;
        }
        if (controlType == 46) {
            // Type 46 takes the first 8 characters as "HH:mm:ss", or the first 5 as "HH:mm" for
            // shorter values; anything under 5 characters is left unparsed.
            if (!TextUtils.isEmpty(newShowValue) && newShowValue.length() >= 8) { //时间类型
                newShowValue = newShowValue.substring(0, 8);
                showDate = DateUtil.getDate(newShowValue, "HH:mm:ss");
            } else if (!TextUtils.isEmpty(newShowValue) && newShowValue.length() >= 5) {
                newShowValue = newShowValue.substring(0, 5);
                showDate = DateUtil.getDate(newShowValue, "HH:mm");
            }
        } else if (controlType == 15) {
            if (!TextUtils.isEmpty(newShowValue) && newShowValue.length() >= 10) {
                newShowValue = newShowValue.substring(0, 10);
                showDate = DateUtil.getDate(newShowValue, "yyyy-MM-dd");
            }
        } else if (controlType == 16) {
            // Type 16 prefers the 19-character form and falls back to 16 characters without
            // seconds; a bare 10-character date is not parsed for this type.
            if (!TextUtils.isEmpty(newShowValue) && newShowValue.length() >= 19) {
                newShowValue = newShowValue.substring(0, 19);
                showDate = DateUtil.getDate(newShowValue, "yyyy-MM-dd HH:mm:ss");
            } else if (!TextUtils.isEmpty(newShowValue) && newShowValue.length() >= 16) {
                newShowValue = newShowValue.substring(0, 16);
                showDate = DateUtil.getDate(newShowValue, "yyyy-MM-dd HH:mm");
            }
        } else if ((controlType == 38 || controlType == 53) && !TextUtils.isEmpty(newShowValue)) {
            // Types 38 and 53 are parsed only at an exact length of 19, 16 or 10 characters; other
            // lengths are returned unchanged.
            if (newShowValue.length() == 19) {
                showDate = DateUtil.getDate(newShowValue, "yyyy-MM-dd HH:mm:ss");
            } else if (newShowValue.length() == 16) {
                showDate = DateUtil.getDate(newShowValue, "yyyy-MM-dd HH:mm");
            } else if (newShowValue.length() == 10) {
                showDate = DateUtil.getDate(newShowValue, "yyyy-MM-dd");
            }
        }

        if (formatValue.contains("Q")) {//季度格式化处理  SimpleDateFormat 不支持 Q
            // java.time is available only from API level 26, so on older devices the truncated
            // value is shown unformatted. Formatting a LocalDate with a pattern that has time
            // fields throws, and the catch then keeps the truncated value too.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && showDate != null) {
                try {
                    newShowValue = showDate.toInstant()
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate()
                            .format(DateTimeFormatter.ofPattern(formatValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Patterns without Q go through DateUtil.getStr; a failure there also keeps the
            // truncated value.
            if (showDate != null && !TextUtils.isEmpty(formatValue)) {
                try {
                    newShowValue = DateUtil.getStr(showDate, formatValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return newShowValue;
    }

    /**
     * android sdf 日期转化
     */
    public String getSdfFormatByControl(WorksheetTemplateControl control) {
        // Chooses a display pattern from the control's advanced setting, with showformat
        // defaulting to "0", which selects the dash-separated styles in getSdfFormatString.
        // Summary controls, and type 38 with mEnumDefault 2, take their show type from mUnit and
        // return at once. Other controls use showtype, falling back to 3 for date controls and 1
        // for date-time controls.
        String date = "";
        String format = "";
        String showFormatString = String.valueOf(0);
        if (control.mWorkSheetRowAdvanceSetting != null) {
            showFormatString = control.mWorkSheetRowAdvanceSetting.showformat;
        }
        if (TextUtils.isEmpty(showFormatString)) {
            showFormatString = String.valueOf(0);
        }

        if (control.isSummaryDateOrTime()) {
            try {
                // Summary controls always use the numeric default style and ignore showformat; a
                // non-numeric mUnit returns the empty pattern.
                String summaryDateTimeDateFormat = String.valueOf(0);
                int parseInt = Integer.parseInt(control.mUnit);
                return getSdfFormatString(parseInt, summaryDateTimeDateFormat);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return date;
        }

        if (control.getType() == 38 && control.mEnumDefault == 2) {
            try {
                int showType = Integer.parseInt(control.mUnit);
                return getSdfFormatString(showType, showFormatString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return date;
        }
        if (control.getType() == 53 && (control.mEnumDefault2 == 15 || control.mEnumDefault2 == 16)) {
            try {
                String dateTimeControlType = control.mWorkSheetRowAdvanceSetting != null ? control.mWorkSheetRowAdvanceSetting.showtype : "";
                format = getSdfFormatString(Integer.parseInt(dateTimeControlType), showFormatString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String showType = control.mWorkSheetRowAdvanceSetting != null ? control.mWorkSheetRowAdvanceSetting.showtype : "";
        // Empty or "0" show types are replaced only for date and date-time controls. For any other
        // control, "0" with a numeric showformat matches no case in getSdfFormatString and gives
        // an empty pattern, so the raw value is displayed.
        if (TextUtils.isEmpty(showType) || "0".equals(showType)) {
            if (control.isDateControl()) {
                showType = String.valueOf(3);
            } else if (control.isDateTimeControl()) {
                showType = String.valueOf(1);
            }
        }

        try {
            format = getSdfFormatString(Integer.parseInt(showType), showFormatString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 获取SDF格式化字符串
     */
    private String getSdfFormatString(int showType, String showFormatStr) {
        //非数字的显示格式 直接按自定义格式转换
        try {
            // A non-numeric showFormatStr is treated as a custom pattern: it goes through
            // convertSDFToUpperToLower and gets " HH:mm:ss", " HH:mm" or " HH" appended for show
            // types 6, 1 and 2. Example: "YYYY-MM-DD" with show type 1 becomes "yyyy-MM-dd HH:mm".
            // Other show types get no suffix.
            Integer.parseInt(showFormatStr);
        } catch (Exception e) {
            e.printStackTrace();
            String format = convertSDFToUpperToLower(showFormatStr);
            format = showType == 6 ? format + " HH:mm:ss" : showType == 1 ? format + " HH:mm" : (showType == 2 ? format + " HH" : format);
            return format;
        }
        int showformat = Integer.parseInt(showFormatStr);
        String format = "";
        // Numeric styles: 1 uses 年/月/日 markers and 4 uses slashes with the year first. Where a day
        // is shown, 2 puts the month first and 3 the day first. Any other number gives the dash
        // form. Show types 7 to 9 are time-only and ignore the style, and an unknown show type
        // returns an empty pattern.
        switch (showType) {
            case 1: //yyyy-MM-dd HH:mm
                switch (showformat) {
                    case 1:
                        format = "yyyy年MM月dd日 HH:mm";
                        break;
                    case 2:
                        format = "MM/dd/yyyy HH:mm";
                        break;
                    case 3:
                        format = "dd/MM/yyyy HH:mm";
                        break;
                    case 4:
                        format = "yyyy/MM/dd HH:mm";
                        break;
                    default:
                        format = "yyyy-MM-dd HH:mm";
                        break;
                }
                break;
            case 2: //yyyy-MM-dd HH
                switch (showformat) {
                    case 1:
                        format = "yyyy年MM月dd日 HH";
                        break;
                    case 2:
                        format = "MM/dd/yyyy HH";
                        break;
                    case 3:
                        format = "dd/MM/yyyy HH";
                        break;
                    case 4:
                        format = "yyyy/MM/dd HH";
                        break;
                    default:
                        format = "yyyy-MM-dd HH";
                        break;
                }
                break;
            case 3: //yyyy-MM-dd
                switch (showformat) {
                    case 1:
                        format = "yyyy年MM月dd日";
                        break;
                    case 2:
                        format = "MM/dd/yyyy";
                        break;
                    case 3:
                        format = "dd/MM/yyyy";
                        break;
                    case 4:
                        format = "yyyy/MM/dd";
                        break;
                    default:
                        format = "yyyy-MM-dd";
                        break;
                }
                break;
            case 4: //yyyy-MM
                switch (showformat) {
                    case 1:
                        format = "yyyy年MM月";
                        break;
                    case 2:
                        format = "MM/yyyy";
                        break;
                    case 3:
                        format = "MM/yyyy";
                        break;
                    case 4:
                        format = "yyyy/MM";
                        break;
                    default:
                        format = "yyyy-MM";
                        break;
                }
                break;
            case 5: //yyyy
                format = "yyyy";
                switch (showformat) {
                    case 1:
                        format = "yyyy年";
                        break;
                    default:
                        format = "yyyy";
                        break;
                }
                break;
            case 6://yyyy-MM-dd HH:mm:ss
                switch (showformat) {
                    case 1:
                        format = "yyyy年MM月dd日 HH:mm:ss";
                        break;
                    case 2:
                        format = "MM/dd/yyyy HH:mm:ss";
                        break;
                    case 3:
                        format = "dd/MM/yyyy HH:mm:ss";
                        break;
                    case 4:
                        format = "yyyy/MM/dd HH:mm:ss";
                        break;
                    default:
                        format = "yyyy-MM-dd HH:mm:ss";
                        break;
                }
                break;
            case 7: //时
                format = "HH";
                break;
            case 8://时分
                format = "HH:mm";
                break;
            case 9: //时分秒
                format = "HH:mm:ss";
                break;
        }
        return format;
    }

    /**
     * 转化SDF的日期格式参数
     */
    private static String convertSDFToUpperToLower(String dateFormat) {
        // Maps a custom pattern's letters onto SimpleDateFormat letters. Order matters: lowercase
        // d becomes E before any D is lowered, so the d made from D are not turned into E.
        // Example: "YYYY/MM/DD dddd" becomes "yyyy/MM/dd EEEE", and "A" becomes "aa". Runs of
        // three or more D are left as they are.
        String sdfPattern = dateFormat;

        // Y 转为 y, d 转为 E
        sdfPattern = sdfPattern.replace('Y', 'y');

        sdfPattern = sdfPattern.replace('d', 'E');

        //单独的 D 或 DD 转为小写
        if (sdfPattern.contains("D")) {
            sdfPattern = replaceDWithSmallD(sdfPattern);
        }

        //A 改成 aa
        if (sdfPattern.contains("A")) {
            sdfPattern = sdfPattern.replace("A", "aa");
        }

        return sdfPattern;
    }

    //把一到两个连续的 D 替换为同样个数的 d
    private static String replaceDWithSmallD(String input) {
        // The lookbehind and lookahead make each match exactly one or two D's that are not part of
        // a longer run. The replacement contains no $ or backslash, so appendReplacement copies it
        // literally.
        Matcher matcher = Pattern.compile("(?<!D)(D{1,2})(?!D)").matcher(input);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer, matcher.group(1).replace("D", "d"));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }


    // 正则匹配替换方法
    private static String replacePattern(String input, String patternStr, String replacement) {
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll(replacement);
    }

    /**
     * 获取用于上传接口的sdf格式
     */
    public String getUploadApiSdfFormatByControl(WorksheetTemplateControl control) {
        // Gives the pattern for values sent to the server: the full date-time pattern unless the
        // show type is 3, 4 or 5, which upload a date only. Example: a year-month display (show
        // type 4) still uploads "yyyy-MM-dd". An empty show type defaults to 3 for type 15 and 1
        // for type 16; anything that does not parse keeps the full pattern.
        String format = "yyyy-MM-dd HH:mm:ss";
        String showType = control.mWorkSheetRowAdvanceSetting != null ? control.mWorkSheetRowAdvanceSetting.showtype : "";

        if (TextUtils.isEmpty(showType)) {
            if (control.getType() == 15) {
                showType = String.valueOf(3);
            } else if (control.getType() == 16) {
                showType = String.valueOf(1);
            }
        }

        try {
            switch (Integer.parseInt(showType)) {
                case 1: //yyyy-MM-dd HH:mm
                    break;
                case 2: //yyyy-MM-dd HH
                    break;
                case 3: //yyyy-MM-dd
                    format = "yyyy-MM-dd";
                    break;
                case 4: //yyyy-MM
                    format = "yyyy-MM-dd";
                    break;
                case 5: //yyyy
                    format = "yyyy-MM-dd";
                    break;
                case 6://yyyy-MM-dd HH:mm:ss
                    break;
                case 7: //时
                    break;
                case 8://时分
                    break;
                case 9://时分秒
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 根据日期范围 计算偏移量
     */
    private static int getCountByDataRageNum(int dateRange) {
        // Returns the signed offset for the fixed relative ranges; the caller applies it as days,
        // hours or minutes depending on the range group. Example: 21 gives -7 and 31 gives 7 days,
        // 54 gives -3 and 59 gives 3 hours, and 63 gives -5 minutes. Codes without a case give 0,
        // which leaves the reference at now.
        int count = 0;
        switch (dateRange) {
            case 21:
                count = -7;
                break;
            case 22:
                count = -14;
                break;
            case 23:
                count = -30;
                break;
            case 31:
                count = 7;
                break;
            case 32:
                count = 14;
                break;
            case 33:
                count = 30;
                break;
            case 51:
            case 59:
                count = 3;
                break;
            case 52:
            case 54:
                count = -3;
                break;
            case 53:
                count = -1;
                break;
            case 55:
                count = -6;
                break;
            case 56:
                count = -12;
                break;
            case 57:
                count = -24;
                break;
            case 58:
                count = 1;
                break;
            case 60:
                count = 6;
                break;
            case 61:
                count = 12;
                break;
            case 62:
                count = 24;
                break;
            case 63:
                count = -5;
                break;
            case 64:
                count = -15;
                break;
            case 65:
                count = -30;
                break;
            case 66:
                count = 5;
                break;
            case 67:
                count = 15;
                break;
            case 68:
                count = 30;
                break;
            default:
                break;
        }
        return count;
    }


    //isLargeOrSmall 为 true 返回后者 否则返回前者
    private static Calendar getMinOrMaxCalendar(Calendar beforeDateCal, Calendar afterDateCal, boolean isLargeOrSmall) {
        // Every call passes the earlier bound first and the later bound second, so true selects
        // the later bound for reading or changing.
        return isLargeOrSmall ? afterDateCal : beforeDateCal;
    }
}
