/*
 * Turns a task's time strings (deadline, planned start, actual start and completion) into display
 * text, colour spans and drawable or string resource ids, all through static methods. Most paths
 * parse times with DateUtil, compare them with the current time after clearing its seconds, and
 * pick a string through ResUtil. getTaskStatus derives a 1/2/3 state, and getTaskStatusString,
 * getTaskStatusDescString, getTaskOverDesc and the change-status helpers switch on it.
 * getTaskOverDesc overwrites the task's four time fields in place with their "yyyy-MM-dd HH:mm"
 * form. getTaskDuringTimeList calls it before parsing those fields in that pattern, so that call
 * order is what fixes the format.
 */
package com.lorbedor.presentation.biz;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.lorbedor.R;
import com.lorbedor.app.biz.ScheduleBiz;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.util.system.DateUtil2;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds no state. Every member is static and the constructor throws, so callers use
 * TaskBiz.method(...) directly.
 */
public class TaskBiz {

    /**
     * Fully opaque ARGB colour ints, with the top byte 0xFF as alpha. They can be passed straight
     * to a view as colours, not looked up as resource ids.
     */
    public static final int TASK_LIST_FINISHED_BG_COLOR = 0xFF4CAF50;
    public static final int TASK_LIST_UNFINISHED_BG_COLOR = 0xFF1976D2;

    /**
     * The colour indexes a task can have, in the order the colour pickers list them: 0 none, 1
     * blue, 2 purple, 3 red, 4 orange, 5 yellow (as getTaskColorImgRes/getTaskColorTextRes).
     */
    public static final int[] TASK_COLORS = {0, 1, 2, 3, 4, 5};

    /**
     * Throws even when reached through reflection, so no instance can ever be made.
     */
    private TaskBiz() {
        throw new AssertionError("No instances.");
    }

    /**
     * Builds deadline text at day level: the deadline is cut to a "yyyy-MM-dd" day, so its hours
     * and minutes never change the result. A deadline that gives no Date yields the plain
     * undefined text. A finished task (task_status 1) is judged by its completion day. An open
     * task is described by how far the deadline day lies from today: overdue days, today, a
     * weekday name, or a date with or without a year.
     */
    public static SpannableString getTaskExpireDateDisplayStr(int task_status, String deadLine, String completed_time) {
        String expiry_date = "";
        if (TextUtils.isEmpty(deadLine)) {
            expiry_date = "";
        } else {
            // Reduces whatever the API sent to a bare day string, so the parse below gives
            // midnight of the deadline day.
            expiry_date = DateUtil.getDateStrFromAPI(deadLine, "yyyy-MM-dd");
        }
        Date datedays = DateUtil.getDate(expiry_date, "yyyy-MM-dd");
        //表示未设置到期日
        if (datedays == null) {
            String temp = ResUtil.getStringRes(R.string.task_expire_date_undefined);
            return new SpannableString(temp);
        }

        //任务完成
        if (task_status == 1) {
            // completed_time is parsed as it stands, without the getDateStrFromAPI step that the
            // deadline gets. It must already be in a form the "yyyy-MM-dd" parse accepts; a null
            // result gives empty text.
            Date datedays2 = DateUtil.getDate(completed_time, "yyyy-MM-dd");
            if (datedays2 == null) {
                return new SpannableString("");
            }
            // Both Dates are midnight of their days, so finishing at any time on the deadline day,
            // even 23:50, still counts as in time and gets the green text. Only a later day gets
            // the red text.
            if (datedays2.getTime() <= datedays.getTime()) {
                String temp = ResUtil.getStringRes(R.string.task_finish_in_time);
                SpannableString msp = new SpannableString(temp);
                int msg_color = Color.parseColor("#4caf50");
                msp.setSpan(new ForegroundColorSpan(msg_color), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return msp;
            } else {
                String temp = ResUtil.getStringRes(R.string.task_finish_out_time);
                SpannableString msp = new SpannableString(temp);
                int msg_color = Color.parseColor("#fe514a");
                msp.setSpan(new ForegroundColorSpan(msg_color), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return msp;
            }
        } else {
            if (TextUtils.isEmpty(expiry_date)) {
                String temp = ResUtil.getStringRes(R.string.task_expire_date_undefined);
                SpannableString msp = new SpannableString(temp);
                int msg_color = ResUtil.getColorRes(android.R.color.darker_gray);
                msp.setSpan(new ForegroundColorSpan(msg_color), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return msp;
            }
            // Today at midnight, so the gap to the deadline's midnight is a whole number of days,
            // unless a daylight-saving change falls inside the span.
            Calendar now = Calendar.getInstance();
            //把时分秒清零
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);

            // The deadline day at midnight; the subtraction just below gives the signed gap in
            // milliseconds.
            Calendar after = Calendar.getInstance();
            //截至日期
            after.setTime(datedays);
            //计算相差
            long intervals = after.getTimeInMillis() - now.getTimeInMillis();
            //说明截止日期小于现在，即任务超期
            if (intervals < 0) {
                // The day count is the gap negated. Example: a deadline three days back gives a
                // gap of -259,200,000 ms, and -(-259,200,000 / 1000 / 60 / 60 / 24) = 3 overdue
                // days. Division truncates toward zero, so any gap that is not a whole number of
                // days is rounded down in size.
                String temp = ResUtil.getStringRes(R.string.task_expire_extended, -((after.getTimeInMillis() - now.getTimeInMillis()) / 1000 / 60 / 60 / 24));
                SpannableString msp = new SpannableString(temp);
                int msg_color = Color.parseColor("#ff281f");
                msp.setSpan(new ForegroundColorSpan(msg_color), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return msp;
            } else if (intervals == 0) {
                // A zero gap means the deadline is today.
                return new SpannableString(ResUtil.getStringRes(R.string.today));
            } else {
                // A copy of today's midnight, moved to Sunday just below. Because Monday is set as
                // the first day, that Sunday closes the current Monday-to-Sunday week instead of
                // opening it.
                Calendar today = (Calendar) now.clone();
                today.setFirstDayOfWeek(Calendar.MONDAY);
                //设置为一周的周日
                today.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                //当年最后一天
                Calendar halfYear = (Calendar) now.clone();
                // December 31 of the current year at midnight: DAY_OF_YEAR is set to the year's
                // actual maximum, 365 or 366. Both sides of the comparisons are midnights, so a
                // deadline on that day counts as this year.
                halfYear.set(Calendar.DAY_OF_YEAR, halfYear.getActualMaximum(Calendar.DAY_OF_YEAR));
                // Deadlines from tomorrow through this week's Sunday show as a weekday name.
                // Example: on a Wednesday, a Friday deadline shows Friday's name, while next
                // Tuesday is past Sunday and shows as month and day.
                if (after.getTimeInMillis() <= today.getTimeInMillis()) {
                    switch (after.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            return new SpannableString(ResUtil.getStringRes(R.string.schedule_sunday));
                        case Calendar.MONDAY:
                            return new SpannableString(ResUtil.getStringRes(R.string.schedule_monday));
                        case Calendar.TUESDAY:
                            return new SpannableString(ResUtil.getStringRes(R.string.schedule_tuesday));
                        case Calendar.WEDNESDAY:
                            return new SpannableString(ResUtil.getStringRes(R.string.schedule_wednesday));
                        case Calendar.THURSDAY:
                            return new SpannableString(ResUtil.getStringRes(R.string.schedule_thursday));
                        case Calendar.FRIDAY:
                            return new SpannableString(ResUtil.getStringRes(R.string.schedule_friday));
                        case Calendar.SATURDAY:
                            return new SpannableString(ResUtil.getStringRes(R.string.schedule_saturday));
                    }
                } else if (after.getTimeInMillis() <= halfYear.getTimeInMillis()) {
                    // Any later deadline in the current year leaves out the year.
                    String date = DateUtil.getStr(after.getTime(), "MM月dd日");
                    return new SpannableString(date);
                } else {
                    // Deadlines in a later year keep the year in the text.
                    String date = DateUtil.getStr(after.getTime(), "yyyy年MM月dd日");
                    return new SpannableString(date);
                }
            }
        }
        // Reached only if the weekday switch matches none of its seven cases. That switch has no
        // default, so the method needs a return here to compile.
        return new SpannableString("");
    }

    /**
     * Passes the task's three fields on unchanged; a null task throws NullPointerException on the
     * first field read.
     */
    public static SpannableString getTaskExpireDateDisplayStr(Task task) {
        return getTaskExpireDateDisplayStr(task.task_status, task.dead_line, task.completed_time);
    }

    /**
     * The first argument is the deadline and the second is the "now" time; the local named current
     * holds the deadline. Both are parsed as "yyyy-MM-dd HH:mm" and dereferenced without a null
     * check, so both must parse. The method returns "" until "now" passes the deadline. After that
     * it gives the overdue span rounded up to whole hours, or to days from 23 hours on.
     */
    public static String getDueTimeByEndCurrentTime(String taskDeadTime, String currentTime) {
        Date current = DateUtil.getDate(taskDeadTime, "yyyy-MM-dd HH:mm");
        long nowTime = DateUtil.getDate(currentTime, "yyyy-MM-dd HH:mm").getTime();
        long deadTime = current.getTime();
        String deadline = "";
        if (nowTime <= deadTime) {
            deadline = "";
        } else {
            long timeSum = nowTime - deadTime;
            //小于1小时，按1小时算
            if (timeSum < 1 * 60 * 60 * 1000) {
                // Any overdue span under an hour, even one minute, is shown as 1 hour.
                deadline = ResUtil.getStringRes(R.string.task_due_hours, 1);
            } else if (timeSum < 24 * 60 * 60 * 1000) {
                //大于1小时
                long h = timeSum / (60L * 60L * 1000L);
                //小于1天
                if (h == 23) {
                    // h is whole hours, truncated. From 23 h up to just under 24 h the +1 would
                    // show 24 hours, so 1 day is shown instead.
                    deadline = ResUtil.getStringRes(R.string.task_due_days, 1);
                } else {
                    // Truncated hours plus one: 5 h 20 min gives h = 5 and shows 6 hours.
                    deadline = ResUtil.getStringRes(R.string.task_due_hours, (h + 1));
                }
            } else {
                //大于1天
                long day = (timeSum / (60l * 60l * 1000L) + 1l) / 24l;
                // The day count is hours plus one, divided by 24 and truncated: 47 h gives (47 +
                // 1) / 24 = 2 days, while 46 h gives 47 / 24 = 1 day.
                deadline = ResUtil.getStringRes(R.string.task_due_days, day);
            }
        }
        return deadline;
    }

    /**
     * Formats one time as "yyyy-MM-dd", a space, and DateUtil.getWeekStr's weekday text. begstr
     * must match formatting. On a ParseException the stack trace is printed and "" is returned,
     * because nothing is appended before the parse succeeds.
     */
    public static String getTaskStartEndTimeString(Context context, String begstr, String formatting) {
        StringBuilder time = new StringBuilder();
        Date date;
        // A new SimpleDateFormat is made on each call, so threads never share a formatter.
        SimpleDateFormat sdf = new SimpleDateFormat(formatting);
        try {
            date = sdf.parse(begstr);
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            String dateStr = DateUtil.getStr(date, "yyyy-MM-dd");
            String weekStr = DateUtil.getWeekStr(context, now.get(Calendar.DAY_OF_WEEK));
            time.append(dateStr);
            time.append(" ");
            time.append(weekStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time.toString();
    }

    /**
     * Formats a time relative to today, using the closest wording that fits. Within one day it
     * uses DateUtil2.getYTMStr, within a week the weekday, within a year the month and day, and
     * otherwise the year as well; every form then gets a space and "HH:mm". The span is the
     * absolute DateUtil.differentDays value, so past and future times are treated alike. begTime
     * must parse, since startDate is used without a null check.
     */
    public static String getTaskPlanStartEndTimeStr(Context context, String begTime, String formatting) {
        //当前日期Date
        Calendar now = Calendar.getInstance();
        Date startDate = DateUtil.getDate(begTime, formatting);
        int dayInterval = Math.abs(DateUtil.differentDays(now.getTime(), startDate));
        String dateStr = "";
        // The calendar is switched to the start date only after dayInterval has been taken from
        // its "now" value. Doing this before the interval line would compare the start date with
        // itself.
        now.setTime(startDate);
        if (dayInterval <= 1) {
            dateStr += DateUtil2.getYTMStr(context, startDate);
        } else if (dayInterval <= 7) {
            String weekStr = DateUtil.getWeekStr(context, now.get(Calendar.DAY_OF_WEEK));
            dateStr += weekStr;
        } else if (dayInterval <= 365) {
            dateStr += DateUtil.getStr(startDate, "MM月dd日");
        } else {
            dateStr += DateUtil.getStr(startDate, "yyyy年MM月dd");
        }
        dateStr += " ";
        //显示小时分钟
        dateStr += DateUtil.getStr(startDate, "HH:mm");
        return dateStr;
    }

    /**
     * Picks one line of timing text for a task row. It first asks getTaskOverDesc, which also
     * rewrites the task's time fields in place, and returns any non-empty warning from it as is.
     * Otherwise the task_status field, not getTaskStatus, drives the branches. Finished tasks get
     * early or late text, and open tasks past their deadline get red overdue text. All other tasks
     * get the planned start, the deadline or both, through getOnlyOneTimeStr or getStartEndTime.
     */
    public static SpannableString getTaskDuringTimeList(Task task) {
        if (!TextUtils.isEmpty(getTaskOverDesc(task))) {
            return getTaskOverDesc(task);
        }
		SpannableString maxTipsMsg = new SpannableString("");
		
		// Each field is normalised to "yyyy-MM-dd HH:mm", or "" when missing, so the parses below
		// and the helpers all receive one pattern.
		String task_start_time = !TextUtils.isEmpty(task.start_time) ? (DateUtil.getDateStrFromAPI(task.start_time, "yyyy-MM-dd HH:mm")) : "";// 起始时间
		String dead_line = !TextUtils.isEmpty(task.dead_line) ? DateUtil.getDateStrFromAPI(task.dead_line, "yyyy-MM-dd HH:mm") : "";// 截至时间
		String completed_time = !TextUtils.isEmpty(task.completed_time) ? DateUtil.getDateStrFromAPI(task.completed_time, "yyyy-MM-dd HH:mm") : "";// 实际完成时间
		
		// finishShiT is null when completed_time is empty. The finished branches below dereference
		// it, so a task with task_status 1 and a deadline needs a completion time that parses.
		Date finishShiT = DateUtil.getDate(completed_time, "yyyy-MM-dd HH:mm");
		String deadLineStr = (TextUtils.isEmpty(dead_line) ? "" : dead_line);
		Date taskDeadLine = DateUtil.getDate(dead_line, "yyyy-MM-dd HH:mm");
		Calendar now = Calendar.getInstance();
		// Seconds and milliseconds are cleared so that "now" has the same minute precision as the
		// parsed times. Otherwise a deadline in the current minute would already count as passed.
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		Date nowTime = now.getTime();
		
		// A finished task with neither a start nor a deadline shows nothing.
		if (task.task_status == 1 && TextUtils.isEmpty(task.start_time) && TextUtils.isEmpty(task.dead_line)) {
			return new SpannableString("");
		} else if (task.task_status == 1 && taskDeadLine != null && finishShiT.getTime() > taskDeadLine.getTime()) {
		    // Completion after the deadline gives red text from getDaysTowDateDuringFullTime with
		    // isFinish true. This branch and the next one both use strict comparisons. A
		    // completion exactly at the deadline matches neither and falls through to the schedule
		    // text further down.
		    String showTime = getDaysTowDateDuringFullTime(dead_line, completed_time, "yyyy-MM-dd HH:mm", true);
			maxTipsMsg = new SpannableString(showTime);
			maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.red)), 0, showTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    return maxTipsMsg;
		} else if(task.task_status == 1 && taskDeadLine != null && finishShiT.getTime() < taskDeadLine.getTime()) {
			//任务已完成, 并且完成时间早于截至时间
			String showTime = getDaysTowDateDuringFullTime(dead_line, completed_time, "yyyy-MM-dd HH:mm", true);
			// Completion before the deadline is shown in green. getDaysTowDateDuringFullTime
			// returns its in-time text here because the end is not after the start.
			maxTipsMsg = new SpannableString(showTime);
			maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.green_progress)), 0, showTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    return maxTipsMsg;
		} else if (task.task_status == 1 && TextUtils.isEmpty(deadLineStr)) { // 任务已完成, 并且没有截至时间
			// Reached for a finished task only when no deadline is set; it always reads as
			// finished in time, in green.
			maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.task_finish_in_time));
			maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.green_progress)), 0, maxTipsMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return maxTipsMsg;
		} else if (task.task_status == 0 && taskDeadLine != null && nowTime.getTime() > taskDeadLine.getTime()) {
			// An open task (task_status 0) past its deadline. The current minute is formatted back
			// into the shared pattern so getDaysTowDateDuringFullTime can parse both ends;
			// isFinish false selects the overdue wording.
			String showTime = getDaysTowDateDuringFullTime(dead_line, DateUtil.getStr(nowTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm", false);
			maxTipsMsg = new SpannableString(showTime);
			maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.red)), 0, showTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return maxTipsMsg;
		} else if (!TextUtils.isEmpty(task_start_time) && TextUtils.isEmpty(dead_line)) {
			// With only a start time the text uses the begin label (istar true).
			return getOnlyOneTimeStr(task_start_time, "yyyy-MM-dd HH:mm", true, false);
		} else if (!TextUtils.isEmpty(dead_line) && TextUtils.isEmpty(task_start_time)) {
			// With only a deadline the text uses the up_to label.
			return getOnlyOneTimeStr(dead_line, "yyyy-MM-dd HH:mm", false, false);
		} else if (!TextUtils.isEmpty(dead_line) && !TextUtils.isEmpty(task_start_time)) {
			// With both times set the text shows them as a start~end range.
			return getStartEndTime(task_start_time, dead_line, "yyyy-MM-dd HH:mm");
		}
		// Empty text when no branch above applies.
		return maxTipsMsg;
	}

    /**
     * Describes the gap between two times in the given pattern as days plus partial hours. Callers
     * pass the deadline first and the completion or current time second. The gap is taken as an
     * absolute value, so the isFinish false wording reports its size whichever time is later. The
     * isFinish true branch checks the direction and reports any completion not after the deadline
     * as in time. A ParseException prints a trace and yields "".
     */
    public static String getDaysTowDateDuringFullTime(String time1, String time2, String formatting, boolean isFinish) {
        SimpleDateFormat myselfFormatter = new SimpleDateFormat(formatting);
        try {
            Date start = myselfFormatter.parse(time1);
            Date end = myselfFormatter.parse(time2);
            Math.abs((end.getTime() - start.getTime()));
            // Whole days, truncated: a gap of 1 day 2 h 30 min gives 1.
            int days = (int) (Math.abs((end.getTime() - start.getTime())) / (1000 * 3600 * 24));
            // Hours left after the whole days, rounded up when minutes remain. 1 day 2 h 30 min
            // gives 2 + 1 = 3, and exactly 5 h gives 5. A remainder of 23 h 30 min becomes 24,
            // with the day count unchanged.
            int hours = (int) (Math.abs((end.getTime() - start.getTime())) % (1000 * 60 * 60 * 24) / (1000 * 3600) + (Math.abs((end.getTime() - start.getTime())) % (1000 * 60 * 60 * 24) % (1000 * 3600) == 0 ? 0 : 1));
            //超期
            if (!isFinish) {
                //恰好整天
                if (Math.abs((end.getTime() - start.getTime())) % (1000 * 60 * 60 * 24) == 0) {
                    // A gap that is an exact multiple of 86,400,000 ms is shown in days alone,
                    // with no hours part.
                    return ResUtil.getStringRes(R.string.task_over_time, days);
                } else if (days == 0) {
                    // Under a day the gap is shown in hours only, for example 5.
                    return ResUtil.getStringRes(R.string.task_over_hour, hours == 0 ? 1 : hours);
                } else {
                    return ResUtil.getStringRes(R.string.task_over_time_hour, days, hours == 0 ? 1 : hours);
                }
            } else {
                // Only a completion strictly after the deadline is reported as late, using the
                // same three forms as above.
                if (end.getTime() > start.getTime()) {
                    if (Math.abs((end.getTime() - start.getTime())) % (1000 * 60 * 60 * 24) == 0) {
                        return ResUtil.getStringRes(R.string.task_finish_over_time, days);
                    } else if (days == 0) {
                        return ResUtil.getStringRes(R.string.task_finish_over_hour, hours == 0 ? 1 : hours);
                    } else {
                        return ResUtil.getStringRes(R.string.task_finish_over_time_hour, days, hours == 0 ? 1 : hours);
                    }
                } else {
                    // Completion at or before the deadline.
                    return ResUtil.getStringRes(R.string.task_finish_in_time);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats one time relative to now, followed by a space and the begin label (istar true) or
     * the up_to label. In the same month, today gets green and yesterday or tomorrow get blue. In
     * the same week of the month the text is the weekday plus the hour; otherwise in the same
     * year, month and day. Other years get "yyyy/MM/dd", plus " HH:mm" when isAction.
     * getStartEndTime cuts the last three characters of this text, so the space plus either label
     * must be exactly three characters for that cut to remove only the label.
     */
    public static SpannableString getOnlyOneTimeStr(String timestr, String formatting, boolean istar, boolean isAction) {
        SpannableString maxTipsMsg = new SpannableString("");
        //当前日期Date
        Calendar now = Calendar.getInstance();
        Date nowTime = now.getTime();
        Date beytime = DateUtil.getDate(timestr, formatting);
        String currday = DateUtil.getStr(nowTime, "yyyy-MM-dd");
        String putday = DateUtil.getStr(beytime, "yyyy-MM-dd");
        // Day of month, read from the third dash-separated part of the "yyyy-MM-dd" text; a day
        // part of 07 gives 7.
        int currdays = Integer.parseInt(currday.split("\\-")[2]);
        int putdays = Integer.parseInt(putday.split("\\-")[2]);
        String timeHHmm = DateUtil.getStr(beytime, "HH:mm");
        Calendar put = Calendar.getInstance();
        put.setTime(beytime);
        // Yesterday and tomorrow are tested only within one year and month. So the last day of a
        // month, seen from the 1st of the next, fails these tests and is shown by the date
        // branches below.
        if (now.get(Calendar.YEAR) == put.get(Calendar.YEAR) && now.get(Calendar.MONTH) == put.get(Calendar.MONTH)) {
            if (currdays == putdays) {
                // Each text is built twice, once for the SpannableString and once as showStr for
                // the span length. The two must stay identical, since the span end comes from
                // showStr.
                maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.today) + " " + timeHHmm + " " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                String showStr = ResUtil.getStringRes(R.string.today) + " " + timeHHmm + " " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                //设置开始结束时间颜色
                maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.green_progress)), 0, showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return maxTipsMsg;
            } else if (currdays - putdays == 1) {
                maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.yesterday) + " " + timeHHmm + " " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                String showStr = ResUtil.getStringRes(R.string.yesterday) + " " + timeHHmm + " " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                //设置开始结束时间颜色
                maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return maxTipsMsg;
            } else if (currdays - putdays == -1) {
                maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.tomorrow) + " " + timeHHmm + " " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                String showStr = ResUtil.getStringRes(R.string.tomorrow) + " " + timeHHmm + " " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                //设置开始结束时间颜色
                maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return maxTipsMsg;
            }
        }
        if (now.get(Calendar.YEAR) == put.get(Calendar.YEAR)) {
            if (now.get(Calendar.MONTH) == put.get(Calendar.MONTH)) {
                // WEEK_OF_MONTH follows the default calendar's first day of the week, so "same
                // week" depends on the device locale. The weekday text shows only the hour and
                // ":00", so 14:35 appears as "14:00" and a 9 o'clock time as "9:00", with no
                // leading zero.
                if (now.get(Calendar.WEEK_OF_MONTH) == put.get(Calendar.WEEK_OF_MONTH)) {
                    switch (put.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.schedule_sunday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                            String showStr = ResUtil.getStringRes(R.string.schedule_sunday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                            //设置开始结束时间颜色
                            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return maxTipsMsg;
                        case Calendar.MONDAY:
                            maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.schedule_monday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                            String showStr1 = ResUtil.getStringRes(R.string.schedule_monday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                            //设置开始结束时间颜色
                            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return maxTipsMsg;
                        case Calendar.TUESDAY:
                            maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.schedule_tuesday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                            String showStr2 = ResUtil.getStringRes(R.string.schedule_tuesday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                            //设置开始结束时间颜色
                            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return maxTipsMsg;
                        case Calendar.WEDNESDAY:
                            maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.schedule_wednesday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                            String showStr3 = ResUtil.getStringRes(R.string.schedule_wednesday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                            //设置开始结束时间颜色
                            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showStr3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return maxTipsMsg;
                        case Calendar.THURSDAY:
                            maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.schedule_thursday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                            String showStr4 = ResUtil.getStringRes(R.string.schedule_thursday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                            //设置开始结束时间颜色
                            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showStr4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return maxTipsMsg;
                        case Calendar.FRIDAY:
                            maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.schedule_friday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                            String showStr5 = ResUtil.getStringRes(R.string.schedule_friday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                            //设置开始结束时间颜色
                            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showStr5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return maxTipsMsg;
                        case Calendar.SATURDAY:
                            maxTipsMsg = new SpannableString(ResUtil.getStringRes(R.string.schedule_saturday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to)));
                            String showStr6 = ResUtil.getStringRes(R.string.schedule_saturday) + " " + put.get(Calendar.HOUR_OF_DAY) + ":00 " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                            //设置开始结束时间颜色
                            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showStr6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return maxTipsMsg;
                    }
                } else {
                    // Same month but another week gives month and day with no time, in the main
                    // text colour.
                    String showTime = DateUtil.getStr(put.getTime(), "MM月dd日");
                    String showStr = showTime + " " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                    maxTipsMsg = new SpannableString(showStr);
                    maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.text_main)), 0, showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return maxTipsMsg;
                }
            } else {
                // Another month of this year gets the same month-and-day form.
                String showTime = DateUtil.getStr(put.getTime(), "MM月dd日");
                String showStr = showTime + " " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
                maxTipsMsg = new SpannableString(showStr);
                maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.text_main)), 0, showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return maxTipsMsg;
            }
        } else {
            // isAction adds the clock time only in this other-year branch.
            String showTxet = isAction ? DateUtil.getStr(put.getTime(), "yyyy/MM/dd HH:mm") : DateUtil.getStr(put.getTime(), "yyyy/MM/dd");
            String showTxets = showTxet + " " + (istar ? ResUtil.getStringRes(R.string.begin) : ResUtil.getStringRes(R.string.up_to));
            maxTipsMsg = new SpannableString(showTxets);
            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.text_main)), 0, showTxets.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return maxTipsMsg;
        }
        // Reached only if the weekday switch above matches none of its seven cases.
        return maxTipsMsg;
    }

    /**
     * Builds "begin~end" from two getOnlyOneTimeStr texts with their begin and up_to labels cut
     * off. When both times fall on the same calendar day, the end keeps only its part after the
     * space, so the day is named once. The colour follows the words: any "today" gives green, any
     * weekday, week, yesterday or tomorrow word gives blue, and anything else the main text
     * colour.
     */
    public static SpannableString getStartEndTime(String timestr, String endstr, String formatting) {
        SpannableString maxTipsMsg = new SpannableString("");
        //当前日期Date
        Calendar now = Calendar.getInstance();
        now.getTime();
        Date begtime = DateUtil.getDate(timestr, formatting);
        Date endtime = DateUtil.getDate(endstr, formatting);
        Calendar beg = Calendar.getInstance();
        beg.setTime(begtime);
        Calendar end = Calendar.getInstance();
        end.setTime(endtime);
        String beginshow = "";
        String endshow = "";
        if (beg.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // isAction is true when the start lies in the current year, but getOnlyOneTimeStr
            // reads isAction only in its other-year branch. A start in another year therefore
            // always shows as a date with no time here, and the end below is treated the same way.
            beginshow += getOnlyOneTimeStr(timestr, formatting, true, true).toString().substring(0, getOnlyOneTimeStr(timestr, formatting, true, true).toString().length() - 3);
        } else {
            beginshow += getOnlyOneTimeStr(timestr, formatting, true, false).toString().substring(0, getOnlyOneTimeStr(timestr, formatting, true, false).toString().length() - 3);
        }
        if (end.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            endshow = getOnlyOneTimeStr(endstr, formatting, false, true).toString().substring(0, getOnlyOneTimeStr(endstr, formatting, false, true).toString().length() - 3);
        } else {
            endshow = getOnlyOneTimeStr(endstr, formatting, false, false).toString().substring(0, getOnlyOneTimeStr(endstr, formatting, false, false).toString().length() - 3);
        }
        String showstr = "";
        if (beg.get(Calendar.YEAR) == end.get(Calendar.YEAR) && beg.get(Calendar.MONTH) == end.get(Calendar.MONTH) && beg.get(Calendar.DAY_OF_MONTH) == end.get(Calendar.DAY_OF_MONTH)) {
            // Example: "today 09:00" and "today 18:00" become "today 09:00~18:00". An end text
            // that does not split into exactly two space-separated parts is kept whole.
            showstr = beginshow + "~" + (endshow.split(" ").length == 2 ? endshow.split(" ")[1] : endshow);
        } else {
            showstr = beginshow + "~" + endshow;
        }
        maxTipsMsg = new SpannableString(showstr);
        // "today" is tested first, so a range from today to a weekday is green, not blue.
        if (showstr.contains(ResUtil.getStringRes(R.string.today))) {
            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.green_progress)), 0, showstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return maxTipsMsg;
        } else if (showstr.contains(ResUtil.getStringRes(R.string.week)) ||
                showstr.contains(ResUtil.getStringRes(R.string.monday)) ||
                showstr.contains(ResUtil.getStringRes(R.string.tuesday)) ||
                showstr.contains(ResUtil.getStringRes(R.string.wednesday)) ||
                showstr.contains(ResUtil.getStringRes(R.string.thursday)) ||
                showstr.contains(ResUtil.getStringRes(R.string.friday)) ||
                showstr.contains(ResUtil.getStringRes(R.string.saturday)) ||
                showstr.contains(ResUtil.getStringRes(R.string.sunday)) ||
                showstr.contains(ResUtil.getStringRes(R.string.yesterday)) ||
                showstr.contains(ResUtil.getStringRes(R.string.tomorrow))) {
            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.blue_lorbedor)), 0, showstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return maxTipsMsg;
        } else {
            maxTipsMsg.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.text_main)), 0, showstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return maxTipsMsg;
        }
    }

    /**
     * Picks the deadline icon at day level. It is gray when there is no deadline or the task is
     * not finished, green when completion falls on or before the deadline day, and red when it
     * falls later. Unlike getTaskExpireDateDisplayStr, a finished task's completion date is
     * dereferenced without a null check, so completed_time must parse as "yyyy-MM-dd".
     */
    public static int getTaskDeadLineIconId(int task_status, String deadLine, String completed_time) {
        if (StringUtil.isBlank(deadLine)) {
            return R.drawable.ic_update_gray;
        }
        String expiry_date = "";
        if (TextUtils.isEmpty(deadLine)) {
            expiry_date = "";
        } else {
            expiry_date = DateUtil.getDateStrFromAPI(deadLine, "yyyy-MM-dd");
        }
        Date datedays = DateUtil.getDate(expiry_date, "yyyy-MM-dd");
        //表示未设置到期日
        if (datedays == null) {
            return R.drawable.ic_update_gray;
        }

        //任务完成
        if (task_status == 1) {
            Date datedays2 = DateUtil.getDate(completed_time, "yyyy-MM-dd");
            if (datedays2.getTime() <= datedays.getTime()) {
                return R.drawable.ic_update_green;
            } else {
                return R.drawable.ic_update_red;
            }
        } else {
            return R.drawable.ic_update_gray;
        }
    }

    /**
     * Maps getTaskStatus to the finished, in-progress or not-started label; any other value gives
     * "".
     */
    public static String getTaskStatusString(Task task) {
        switch (getTaskStatus(task)){
            case 1:return ResUtil.getStringRes(R.string.task_drop_down_list_advanced_search_filter_type_finished);
            case 2:return ResUtil.getStringRes(R.string.task_drop_down_list_advanced_search_filter_type_processing);
            case 3:return ResUtil.getStringRes(R.string.not_start);
        }
        return "";
    }

    // 1 : 已完成  2 : 进行中  3 : 未开始
    public static int getTaskStatus(Task task) {
        // A non-empty completed_time decides first, even when the actual start lies in the future.
        // Otherwise an actual start decides by time: later than now gives 3, and now or earlier
        // gives 2. With no actual start, a planned start gives 3 however long ago it was, for
        // example yesterday, and no start at all gives 2. Times compare to the minute, and
        // actualStartTime must parse as "yyyy-MM-dd HH:mm".
        Date nowTime = new Date();
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        nowTime = now.getTime();

        if(!TextUtils.isEmpty(task.completed_time))
            return 1;

        if (!TextUtils.isEmpty(task.actualStartTime)) {
            Date actualDate = DateUtil.getDate(task.actualStartTime, "yyyy-MM-dd HH:mm");
            if(nowTime.getTime() < actualDate.getTime())
                return 3;
            else if(actualDate.getTime() <= nowTime.getTime()){
                return 2;
            }
        }else if (TextUtils.isEmpty(task.actualStartTime) && !TextUtils.isEmpty(task.start_time)){
            return 3;
        } else if(TextUtils.isEmpty(task.start_time)){
            return 2;
        }
        return 0;
    }

    /**
     * Gives coloured text on how far the task is from its next milestone under the computed
     * status. It returns null for states 1 and 2 when there is no deadline. Fields are parsed as
     * "yyyy-MM-dd HH:mm" directly, without the getDateStrFromAPI step of getTaskOverDesc, so they
     * must already be in that form. Hour counts are rounded up, a month counts as 30 days and a
     * year as 12 such months.
     */
    public static SpannableString getTaskStatusDescString(Task task) {
        //当前时间
        Date nowTime = new Date();
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        nowTime = now.getTime();

        // 实际开始时间
        Date actualDate = null;
        if (!TextUtils.isEmpty(task.actualStartTime)) {
            actualDate = DateUtil.getDate(task.actualStartTime, "yyyy-MM-dd HH:mm");
        }
        // 起始时间
        Date taskStartTime = null;
        if (!TextUtils.isEmpty(task.start_time)) {
            taskStartTime = DateUtil.getDate(task.start_time, "yyyy-MM-dd HH:mm");
        }
        // 日期Date格式 截至时间
        Date taskDeadLine = null;
        if (!TextUtils.isEmpty(task.dead_line)) {
            taskDeadLine = DateUtil.getDate(task.dead_line, "yyyy-MM-dd HH:mm");
        }
        // 日期Date 完成时间
        Date taskCompleteTime = null;
        if (!TextUtils.isEmpty(task.completed_time)) {
            taskCompleteTime = DateUtil.getDate(task.completed_time, "yyyy-MM-dd HH:mm");
        }
        switch (getTaskStatus(task)) {
            case 3: {
                // hs is the hours since the planned start, rounded up. A start 90 minutes away
                // gives ceil(-1.5) = -1, so it starts in 1 hour. A start 30 minutes ago gives
                // ceil(0.5) = 1, so it is 1 hour late. A status-3 task reached only through a
                // future actual start may have no start_time, and then the actual start is used.
                int hs = (int) Math.ceil((nowTime.getTime() - (taskStartTime != null ? taskStartTime : actualDate).getTime()) / (double)3600000);
                // Without a deadline only the start matters. hs is 0 when the start is less than
                // an hour ahead or exactly now: 30 minutes ahead gives ceil(-0.5) = 0 and the
                // about-to-begin text.
                if (taskDeadLine == null) {
                    if(hs == 0){
                        return formatSpannableStrColor(ResUtil.getStringRes(R.string.about_to_begin), R.color.blue_lorbedor);
                    }
                    else if(hs < 0){
                        int h = Math.abs(hs);
                        // Tiers: under 24 h in hours, under 720 h (30 days) in days, under 8,640 h
                        // (360 days) in 30-day months, and otherwise in 360-day years. Example: a
                        // start 50 days ahead gives hs = -1,200, and 1,200 / 24 / 30 = 1 month.
                        if(h < 24){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.start_behind_hours, h), R.color.blue_lorbedor);
                        }
                        else if(h < 720){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.start_behind_days, h / 24), R.color.text_gray_3);
                        }
                        else if(h < 8640){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.start_behind_month, h / 24 / 30), R.color.text_gray_3);
                        }
                        else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.start_behind_year, h / 24 / 30 / 12), R.color.text_gray_3);
                        }
                    }
                    else if(hs > 0){
                        // The planned start has passed with no actual start, so the task counts as
                        // postponed. Under 24 h the count is in hours, otherwise in days: 30 hours
                        // gives 30 / 24 = 1 day.
                        int h = Math.abs(hs);
                        if(h < 24){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.postpone_hours, h), R.color.task_filter_no_start_checked);
                        }
                        else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.postpone_days, h / 24), R.color.task_filter_no_start_checked);
                        }
                    }
                } else {
                    // day is the number of milliseconds since the deadline, not a day count. Until
                    // it turns positive the start wording above applies unchanged.
                    long day = nowTime.getTime() - taskDeadLine.getTime();
                    if (day <= 0) {
                        if(hs == 0){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.about_to_begin), R.color.blue_lorbedor);
                        }
                        else if(hs < 0){
                            int h = Math.abs(hs);
                            if(h < 24){
                                return formatSpannableStrColor(ResUtil.getStringRes(R.string.start_behind_hours, h), R.color.blue_lorbedor);
                            }
                            else if(h < 720){
                                return formatSpannableStrColor(ResUtil.getStringRes(R.string.start_behind_days, h / 24), R.color.text_gray_3);
                            }
                            else if(h < 8640){
                                return formatSpannableStrColor(ResUtil.getStringRes(R.string.start_behind_month, h / 24 / 30), R.color.text_gray_3);
                            }
                            else {
                                return formatSpannableStrColor(ResUtil.getStringRes(R.string.start_behind_year, h / 24 / 30 / 12), R.color.text_gray_3);
                            }
                        }
                        else if(hs > 0){
                            int h = Math.abs(hs);
                            if(h < 24){
                                return formatSpannableStrColor(ResUtil.getStringRes(R.string.postpone_hours, h), R.color.task_filter_no_start_checked);
                            }
                            else {
                                return formatSpannableStrColor(ResUtil.getStringRes(R.string.postpone_days, h / 24), R.color.task_filter_no_start_checked);
                            }
                        }
                    } else if (day > 0) {
                        // Past the deadline the overdue text takes over from the start wording,
                        // with hours rounded up: 26 minutes past gives ceil(0.43) = 1 hour.
                        int h = Math.abs((int)Math.ceil(day / (double)3600000));
                        if (h < 24) {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_hours, h), R.color.red);
                        } else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_days, h / 24), R.color.red);
                        }
                    }

                }

            }
            break;
            case 2: {
                //进行中：与截至时间比较
                if (!TextUtils.isEmpty(task.dead_line)) {
                    // An in-progress task with a deadline gets a countdown to it. hs is 0 when the
                    // deadline is under an hour away or exactly now, giving the about-to-end text.
                    int hs = (int) Math.ceil((nowTime.getTime() - taskDeadLine.getTime()) / (double)3600000);
                    if (hs == 0) {
                        return formatSpannableStrColor(ResUtil.getStringRes(R.string.about_to_end), R.color.blue_lorbedor);
                    }
                    // 倒计时
                    else if (hs < 0) {
                        // Rounding toward zero drops the partial hour: 3 h 10 min left gives
                        // ceil(-3.17) = -3, so the text says 3 hours left. The same 30-day and
                        // 360-day tiers as the start wording apply.
                        int h = Math.abs(hs);
                        if (h < 24) {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.end_left_hours, h), R.color.blue_lorbedor);
                        }
                        else if(h < 720){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.end_left_days, h / 24), R.color.text_gray_3);
                        }
                        else if(h < 8640){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.end_left_month, h / 24 / 30), R.color.text_gray_3);
                        }
                        else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.end_left_year, h / 24 / 30 / 12), R.color.text_gray_3);
                        }
                    } else if (hs > 0) {
                        // Past the deadline hours are rounded up: 90 minutes late gives ceil(1.5)
                        // = 2 overdue hours.
                        int h = Math.abs(hs);
                        if (h < 24) {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_hours, h), R.color.red);
                        } else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_days, h / 24), R.color.red);
                        }
                    }
                }
            }
            break;
            case 1: {
                // Both Dates exist here, because status 1 requires completed_time and this branch
                // requires dead_line. hs is 0 for a finish up to an hour early or exactly on time:
                // 40 minutes early gives ceil(-0.67) = 0 and the on-time text.
                if (!TextUtils.isEmpty(task.dead_line)) {
                    //完成时间与截至时间的差值
                    int hs = (int) Math.ceil((taskCompleteTime.getTime() - taskDeadLine.getTime()) / (double)3600000);
                    if (hs == 0) {
                        return formatSpannableStrColor(ResUtil.getStringRes(R.string.finish_on_time), R.color.text_gray_3);
                    }
                    // 提前完成
                    else if (hs < 0) {
                        int h = Math.abs(hs);
                        if (h < 24) {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.advance_hours, Math.abs(h)), R.color.green_task);
                        } else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.advance_days, Math.abs(h / 24)), R.color.green_task);
                        }
                    } else if (hs > 0) {
                        int h = Math.abs(hs);
                        if (h < 24) {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_hours, h), R.color.red);
                        } else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_days, h / 24), R.color.red);
                        }
                    }
                }
            }
            break;
        }
        // Reached for states 1 and 2 without a deadline, so callers get null, not empty text.
        return null;
    }

    /**
     * Wraps text in a SpannableString coloured over its full length. color is a colour resource id
     * resolved through ResUtil.getColorRes, not a colour int.
     */
    public static SpannableString formatSpannableStrColor(String temp, int color) {
        SpannableString msp = new SpannableString(temp);
        msp.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(color)), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * Returns only warning text: a postponed start, an overdue deadline, or an early or late
     * finish. In every other case it returns an empty SpannableString. First it overwrites
     * start_time, dead_line, completed_time and actualStartTime on the passed task with their
     * getDateStrFromAPI "yyyy-MM-dd HH:mm" form. The caller's object therefore changes, and later
     * parses in that pattern, including the one in getTaskStatus, read the normalised strings.
     */
    public static SpannableString getTaskOverDesc(Task task) {
        if(!TextUtils.isEmpty(task.start_time)){
            task.start_time = DateUtil.getDateStrFromAPI(task.start_time, "yyyy-MM-dd HH:mm");
        }
        if(!TextUtils.isEmpty(task.dead_line)){
            task.dead_line = DateUtil.getDateStrFromAPI(task.dead_line, "yyyy-MM-dd HH:mm");
        }
        if(!TextUtils.isEmpty(task.completed_time)){
            task.completed_time = DateUtil.getDateStrFromAPI(task.completed_time, "yyyy-MM-dd HH:mm");
        }
        if(!TextUtils.isEmpty(task.actualStartTime)){
            task.actualStartTime = DateUtil.getDateStrFromAPI(task.actualStartTime, "yyyy-MM-dd HH:mm");
        }
        //当前时间
        Date nowTime = new Date();
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        nowTime = now.getTime();

        // 实际开始时间
        Date actualDate = null;
        if(!TextUtils.isEmpty(task.actualStartTime)){
            actualDate = DateUtil.getDate(task.actualStartTime, "yyyy-MM-dd HH:mm");
        }
        // 起始时间
        Date taskStartTime = null;
        if(!TextUtils.isEmpty(task.start_time)){
            taskStartTime = DateUtil.getDate(task.start_time, "yyyy-MM-dd HH:mm");
        }
        // 日期Date格式 截至时间
        Date taskDeadLine = null;
        if(!TextUtils.isEmpty(task.dead_line)){
            taskDeadLine = DateUtil.getDate(task.dead_line, "yyyy-MM-dd HH:mm");
        }
        // 日期Date 完成时间
        Date taskCompleteTime = null;
        if(!TextUtils.isEmpty(task.completed_time)){
            taskCompleteTime = DateUtil.getDate(task.completed_time, "yyyy-MM-dd HH:mm");
        }
        switch (getTaskStatus(task)){
            // A not-started task is reported as overdue once its deadline has passed. Before that,
            // or with no deadline, only a planned start already in the past (hs > 0) is reported,
            // as a postponement. A start still ahead gives nothing here.
            case 3:
            {
                int hs = (int) Math.ceil((nowTime.getTime() - (taskStartTime != null ? taskStartTime : actualDate).getTime()) / (double)3600000);
                if(taskDeadLine == null){
                    if(hs > 0){
                        int h = Math.abs(hs);
                        if(h < 24){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.postpone_hours_unstarted, h), R.color.task_filter_no_start_checked);
                        }
                        else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.postpone_days_unstarted, h / 24), R.color.task_filter_no_start_checked);
                        }
                    }
                }
                else {
                    long day = nowTime.getTime() - taskDeadLine.getTime();
                    if(day > 0){
                        int h = Math.abs((int)Math.ceil(day / (double)3600000));
                        if(h < 24){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_hours, h), R.color.red);
                        }
                        else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_days, h / 24), R.color.red);
                        }
                    } else{
                        if(hs > 0){
                            int h = Math.abs(hs);
                            if(h < 24){
                                return formatSpannableStrColor(ResUtil.getStringRes(R.string.postpone_hours_unstarted, h), R.color.task_filter_no_start_checked);
                            }
                            else {
                                return formatSpannableStrColor(ResUtil.getStringRes(R.string.postpone_days_unstarted, h / 24), R.color.task_filter_no_start_checked);
                            }
                        }
                    }
                }
            }
            break;
            case 2:
            {
                // An in-progress task is reported only when it is past its deadline; time still
                // left gives empty text.
                if(!TextUtils.isEmpty( task.dead_line)){
                    int hs = (int) Math.ceil((nowTime.getTime() - taskDeadLine.getTime()) / (double)3600000);
                    if(hs > 0){
                        int h = Math.abs(hs);
                        if(h < 24){
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_hours, h), R.color.red);
                        }
                        else {
                            return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_days, h / 24), R.color.red);
                        }
                    }
                }
            }
            break;
            case 1:
            {
                // A finished task without a deadline has nothing to report.
                if(TextUtils.isEmpty(task.dead_line)){
                    break;
                }
                //完成时间与截至时间的差值
                int hs = (int) Math.ceil((taskCompleteTime.getTime() - taskDeadLine.getTime()) / (double)3600000);
                // A finish under an hour early or exactly on time makes hs 0. That matches neither
                // branch and gives empty text, so getTaskDuringTimeList falls back to its own
                // wording.
                if(hs < 0){
                    int h = Math.abs(hs);
                    if (h < 24) {
                        return formatSpannableStrColor(ResUtil.getStringRes(R.string.advance_hours_finished, Math.abs(h)), R.color.green_progress);
                    }
                    else{
                        return formatSpannableStrColor(ResUtil.getStringRes(R.string.advance_days_finished, Math.abs(h / 24)), R.color.green_progress);
                    }
                }
                else if(hs > 0){
                    int h = Math.abs(hs);
                    if(h < 24){
                        return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_hours_finished, h), R.color.red);
                    }
                    else {
                        return formatSpannableStrColor(ResUtil.getStringRes(R.string.overdue_days_finished, h / 24), R.color.red);
                    }
                }
            }
            break;
        }
        // This empty text is the "no warning" result that getTaskDuringTimeList tests with
        // TextUtils.isEmpty.
        return new SpannableString("");
    }

    //格式化任务时间显示
    public static String formatTaskActualTime(Context context, String createTime, String formatting) {
        // Formats a time relative to now, from coarse to fine, and every form ends with the time.
        // Another year gives "yyyy/MM/dd HH:mm", and another month or week "MM月dd日 HH:mm". In the
        // same week, two or more days away gives the weekday name, and otherwise today, yesterday
        // or tomorrow. Empty input gives null, and createTime must parse with formatting, because
        // the Date is used without a null check.
        if (TextUtils.isEmpty(createTime)) {
            return null;
        }

        Calendar current = Calendar.getInstance();
        Date date = DateUtil.getDate(createTime, formatting);
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        String targetFormatString = "";
        // Each test relies on the ones before it. isMonthSame, isWeekSame and isYesToTomorrow
        // compare only month, week-of-month or day-of-month, which is enough only once the coarser
        // fields are known to match.
        if (!isYearSame(current, target)) {
            targetFormatString = DateUtil.getStr(target.getTime(), "yyyy/MM/dd HH:mm");
        } else if (!isMonthSame(current, target)) {
            targetFormatString = DateUtil.getStr(target.getTime(), "MM月dd日 HH:mm");
        } else if (!isWeekSame(current, target)) {
            targetFormatString = DateUtil.getStr(target.getTime(), "MM月dd日 HH:mm");
        } else if (!isYesToTomorrow(current, target)) {
            if (target.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                // ScheduleBiz.getWeekStrByInt is given Monday as 1 through Saturday as 6:
                // Calendar.MONDAY is 2, so 2 - 1 = 1.
                int weekInt = target.get(Calendar.DAY_OF_WEEK) - 1;
                String week = ScheduleBiz.getWeekStrByInt(context, weekInt);
                targetFormatString = week + " " + DateUtil.getStr(date, "HH:mm");
            } else {
                // Sunday is passed as 7, not as Calendar.SUNDAY - 1, which would be 0.
                targetFormatString = ScheduleBiz.getWeekStrByInt(context, 7) + " " + DateUtil.getStr(date, "HH:mm");
            }
        } else {
            // isYesToTomorrow has already limited the day-of-month gap to at most 1, so one of the
            // three branches below always sets the text.
            int cur_day = current.get(Calendar.DAY_OF_MONTH);
            int tar_day = target.get(Calendar.DAY_OF_MONTH);
            if (cur_day == tar_day) {
                targetFormatString = context.getString(R.string.today) + " " + DateUtil.getStr(date, "HH:mm");
            } else if (cur_day - tar_day == 1) {
                targetFormatString = context.getString(R.string.yesterday) + " " + DateUtil.getStr(date, "HH:mm");
            } else if (tar_day - cur_day == 1) {
                targetFormatString = context.getString(R.string.tomorrow) + " " + DateUtil.getStr(date, "HH:mm");
            }
        }

        return targetFormatString;
    }

    public static String formatTaskActualTime(String createTime, String formatting) {
        // Same formatting, using the application context from LorbedorApp.getContext() to look up
        // strings.
        return formatTaskActualTime(LorbedorApp.getContext(), createTime, formatting);
    }

    //格式化任务时间显示
    public static String formatTaskActualTime(Context context, Date date) {
        // Same cascade as the String overload but taking a Date directly; null gives null. The two
        // bodies are copies, so any change to one must also be made to the other.
        if (date == null) {
            return null;
        }

        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        String targetFormatString = "";
        if (!isYearSame(current, target)) {
            targetFormatString = DateUtil.getStr(target.getTime(), "yyyy/MM/dd HH:mm");
        } else if (!isMonthSame(current, target)) {
            targetFormatString = DateUtil.getStr(target.getTime(), "MM月dd日 HH:mm");
        } else if (!isWeekSame(current, target)) {
            targetFormatString = DateUtil.getStr(target.getTime(), "MM月dd日 HH:mm");
        } else if (!isYesToTomorrow(current, target)) {
            if (target.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                int weekInt = target.get(Calendar.DAY_OF_WEEK) - 1;
                String week = ScheduleBiz.getWeekStrByInt(context, weekInt);
                targetFormatString = week + " " + DateUtil.getStr(date, "HH:mm");
            } else {
                targetFormatString = ScheduleBiz.getWeekStrByInt(context, 7) + " " + DateUtil.getStr(date, "HH:mm");
            }
        } else {
            int cur_day = current.get(Calendar.DAY_OF_MONTH);
            int tar_day = target.get(Calendar.DAY_OF_MONTH);
            if (cur_day == tar_day) {
                targetFormatString = context.getString(R.string.today) + " " + DateUtil.getStr(date, "HH:mm");
            } else if (cur_day - tar_day == 1) {
                targetFormatString = context.getString(R.string.yesterday) + " " + DateUtil.getStr(date, "HH:mm");
            } else if (tar_day - cur_day == 1) {
                targetFormatString = context.getString(R.string.tomorrow) + " " + DateUtil.getStr(date, "HH:mm");
            }
        }

        return targetFormatString;
    }

    public static String formatTaskActualTime(Date date) {
        // Date form, using the application context from LorbedorApp.getContext().
        return formatTaskActualTime(LorbedorApp.getContext(), date);
    }


    public static boolean isYearSame(Calendar source, Calendar tagart) {
        // Compares only the YEAR field and leaves both calendars unchanged.
        return source.get(Calendar.YEAR) == tagart.get(Calendar.YEAR);
    }

    public static boolean isMonthSame(Calendar source, Calendar target) {
        // Compares only MONTH, so the same month in different years counts as equal; callers test
        // the year first.
        return source.get(Calendar.MONTH) == target.get(Calendar.MONTH);
    }

    //是否同一周
    public static boolean isWeekSame(Calendar source, Calendar target) {
        // Compares WEEK_OF_MONTH after moving a Sunday one week back, so it joins the
        // Monday-to-Saturday before it. When weeks start on Sunday, a Sunday opens a new week
        // number, and the minus one puts it back with the days it follows. Example: if the month
        // starts on a Sunday, Saturday the 7th is week 1 and Sunday the 8th is week 2; 2 - 1 = 1,
        // so they match. Callers must first know the month matches.
        int sourceDOI = source.get(Calendar.DAY_OF_WEEK);
        int targetDOI = target.get(Calendar.DAY_OF_WEEK);
        int sourceWOM = source.get(Calendar.WEEK_OF_MONTH);
        int targetWOM = target.get(Calendar.WEEK_OF_MONTH);
        if (sourceDOI == Calendar.SUNDAY && targetDOI != Calendar.SUNDAY) {
            return sourceWOM - 1 == targetWOM;
        } else if (sourceDOI != Calendar.SUNDAY && targetDOI == Calendar.SUNDAY) {
            return sourceWOM == targetWOM - 1;
        } else if (sourceDOI == Calendar.SUNDAY && targetDOI == Calendar.SUNDAY) {
            // When both days are Sundays, subtracting one from each leaves plain equality.
            return sourceWOM - 1 == targetWOM - 1;
        } else {
            return sourceWOM == targetWOM;
        }

    }

    //是否昨天今天或者明天
    public static boolean isYesToTomorrow(Calendar source, Calendar target) {
        // Only the day-of-month gap is tested, so the answer is valid only within one month, which
        // callers ensure: 15 and 16 give true, while 15 and 17 give false.
        return Math.abs(source.get(Calendar.DAY_OF_MONTH) - target.get(Calendar.DAY_OF_MONTH)) < 2;
    }

    //获取时间距离
    public static String getCompareStartTimeString(Task task) {
        // Describes how the actual start compares with the planned start, or "" when either is
        // missing; both must parse as "yyyy-MM-dd HH:mm". Identical times give the on-time text
        // directly. Otherwise the gap is rounded up to whole hours: 10 minutes late gives
        // ceil(0.17) = 1 hour late, and 25 hours late gives 25 / 24 = 1 day. Up to an hour early
        // rounds to 0, which also reads as on time.
        String str = "";
        if (!TextUtils.isEmpty(task.actualStartTime) && !TextUtils.isEmpty(task.start_time)) {
            Date actualDate = DateUtil.getDate(task.actualStartTime, "yyyy-MM-dd HH:mm");
            Date planStart = DateUtil.getDate(task.start_time, "yyyy-MM-dd HH:mm");

            if (actualDate.getTime() == planStart.getTime()) {
                str = ResUtil.getStringRes(R.string.start_on_time);
            } else {
                int tmp = (int) Math.ceil((actualDate.getTime() - planStart.getTime()) / (double) 3600000);
                if (tmp > 0) {  //   推迟
                    tmp = Math.abs(tmp);
                    if (tmp < 24) {
                        str = ResUtil.getStringRes(R.string.overdue_plan_hours, tmp);
                    } else {
                        str = ResUtil.getStringRes(R.string.overdue_plan_days, tmp / 24);
                    }
                } else if (tmp < 0) { //提前
                    tmp = Math.abs(tmp);
                    if (tmp < 24) {
                        str = ResUtil.getStringRes(R.string.advance_plan_hours, tmp);
                    } else {
                        str = ResUtil.getStringRes(R.string.advance_plan_days, tmp / 24);
                    }
                } else {
                    str = ResUtil.getStringRes(R.string.start_on_time);
                }
            }


        }
        return str;
    }

    //是否计划起始日准时开始
    public static boolean isOnTimeStart(Task task) {
        // The rounded-up hour gap is positive exactly when the actual start is later than planned,
        // even by a minute, so this returns false then and true otherwise. Unlike
        // isActualBehindOfStart it does not check for empty fields, so both must parse.
        Date actualDate = DateUtil.getDate(task.actualStartTime, "yyyy-MM-dd HH:mm");
        Date planStart = DateUtil.getDate(task.start_time, "yyyy-MM-dd HH:mm");
        if ((int) Math.ceil((actualDate.getTime() - planStart.getTime()) / (double) 3600000) > 0) {
            return false;
        }
        return true;
    }

    //实际开始时间是否晚于预计起始时间
    public static boolean isActualBehindOfStart(Task task) {
        // False unless both times are set and the actual start is strictly later. For tasks with
        // both times it is always the opposite of isOnTimeStart.
        boolean result = false;
        if (!TextUtils.isEmpty(task.actualStartTime) && !TextUtils.isEmpty(task.start_time)) {
            Date actualDate = DateUtil.getDate(task.actualStartTime, "yyyy-MM-dd HH:mm");
            Date planStart = DateUtil.getDate(task.start_time, "yyyy-MM-dd HH:mm");
            if (actualDate.getTime() > planStart.getTime()) {
                result = true;
            }
        }
        return result;
    }


    public static int getChangeTaskStatusTitle(Task task) {
        switch (getTaskStatus(task)) {
            // default sits directly above case 3, so any status other than 1 or 2 gets the case-3
            // handling.
            default:
            case 3:
                Date now = new Date();
                // An empty actual start always gives the not-started title. Otherwise
                // DateUtil.compareTime compares actualStartTime with now.toLocaleString(), which
                // renders the current time in the device locale's format.
                if (TextUtils.isEmpty(task.actualStartTime) || DateUtil.compareTime(task.actualStartTime, now.toLocaleString()) < 0) {
                    return R.string.current_task_unstart;
                } else {
                    return R.string.change_task_actual_start_time_hint;
                }
            case 1:
                return R.string.task_finish_to_unfinsh_info;
            case 2:
                return R.string.current_task_processing;
        }
    }

    public static int getChangeTaskStatusContent(Task task) {
        // Mirrors getChangeTaskStatusTitle case by case, so a title and its action text come from
        // the same branch; change the two together.
        switch (getTaskStatus(task)) {
            default:
            case 3:
                Date now = new Date();
                if (TextUtils.isEmpty(task.actualStartTime) || DateUtil.compareTime(task.actualStartTime, now.toLocaleString()) < 0) {
                    return R.string.start_now;
                } else {
                    return R.string.change_actul_start_time;
                }
            case 1:
                return R.string.set_unstart;
            case 2:
                return R.string.finish_task;
        }
    }

    public static int getActImgResByType(int type) {
        // Types 2 and 3 share the group icon and 5 and 8 the same edit icon; 6 and any other
        // unlisted type fall to the default icon.
        switch (type) {
            case 0:
                return R.drawable.btn_task_add_subtask_gray;
            case 1:
                return R.drawable.ic_task_subtasks;
            case 2:
            case 3:
                return R.drawable.ic_contacts_group;
            case 4:
                return R.drawable.ic_edit_gray2;
            case 5:
                return R.drawable.ic_edit_gray;
            case 7:
                return R.drawable.ic_task_board_set;
            case 8:
                return R.drawable.ic_edit_gray;
            case 9:
                return R.drawable.ic_task_progress_gray;
            case 10:
                return R.drawable.ic_task_openness3;
            case 11:
                return R.drawable.ic_task_openness2;
            default:
                return R.drawable.ic_task_other;
        }
    }

    /**
     * The colour drawn for a colour index; none (0) and unknown indexes are transparent.
     */
    public static int getTaskColor(int colorIndex) {
        // Fully opaque ARGB ints, drawn directly rather than looked up as resources. Indexes 1 to
        // 5 are the same ones TASK_COLORS lists.
        switch (colorIndex) {
            case 1:
                return 0xFF2196F3;
            case 2:
                return 0xFF9C27B0;
            case 3:
                return 0xFFF44336;
            case 4:
                return 0xFFFF9800;
            case 5:
                return 0xFFFFC107;
            default:
                return Color.TRANSPARENT;
        }
    }

    public static int getTaskColorImgRes(int colorIndex) {
        // default shares case 0, so an out-of-range index draws the white circle instead of
        // failing.
        switch (colorIndex) {
            case 0:
            default:
                return R.drawable.task_circle_white;
            case 1:
                return R.drawable.task_circle_blue;
            case 2:
                return R.drawable.task_circle_purple;
            case 3:
                return R.drawable.task_circle_red;
            case 4:
                return R.drawable.task_circle_orange;
            case 5:
                return R.drawable.task_circle_yellow;
        }
    }

    public static int getTaskColorTextRes(int colorIndex) {
        // Unknown indexes get the no-colour label, the same as index 0.
        switch (colorIndex) {
            case 0:
            default:
                return R.string.no_color;
            case 1:
                return R.string.blue;
            case 2:
                return R.string.purple;
            case 3:
                return R.string.red;
            case 4:
                return R.string.orange;
            case 5:
                return R.string.yellow;
        }
    }

    public static int getClassifyTextRes(int classify) {
        // Unknown classify values return 0, which is never a valid resource id, so callers must
        // test for 0 before using the result.
        switch (classify) {
            case 0:
                return R.string.task_classify_none;
            case 1:
                return R.string.task_classify_today;
            case 2:
                return R.string.task_classify_recently;
            case 3:
                return R.string.task_classify_later;
            default:
                return 0;
        }
    }

    public static int getClassifyImgRes(int classify) {
        switch (classify) {
            // Classify 0 also returns 0 here, meaning no icon, while getClassifyTextRes still
            // gives it a label.
            case 0:
                return 0;
            case 1:
                return R.drawable.ic_task_today;
            case 2:
                return R.drawable.ic_task_recent;
            case 3:
                return R.drawable.ic_task_later;
            default:
                return 0;
        }
    }
}
