package com.lorbedor.app.ui.schedule;

import android.os.Handler;
import android.os.Looper;

import com.lorbedor.app.views.CalendarDayView;
import com.dalteza.utils.DateUtil;

import java.util.Calendar;

/**
 * Sorts the kept schedules by day (off the main thread), then draws the month's grid (each day
 * marked when it has schedules, today and the chosen day shown as such), the floating week row
 * and the chosen day's list.
 */
class MonthDataLoader implements Runnable {

    private final ScheduleCalendarFragment fragment;

    MonthDataLoader(ScheduleCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        synchronized (fragment.detailsByDate) {
            fragment.buildDetailMap();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                drawGrid(fragment);
                new FloatUpdateRunnable(fragment).run();
                fragment.updateDayList();
            }
        });
    }

    static void drawGrid(ScheduleCalendarFragment fragment) {
        Calendar day = (Calendar) fragment.startOfCalendar.clone();
        int activeMonth = fragment.startOfMonth.get(Calendar.MONTH);
        for (CalendarDayView view : fragment.weekDayViews) {
            draw(fragment, view, day, activeMonth);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    static void draw(ScheduleCalendarFragment fragment, CalendarDayView view, Calendar day, int activeMonth) {
        String key = DateUtil.getStr(day.getTime(), "yyyy-MM-dd");
        boolean hasRecord = fragment.detailsByDate.containsKey(key) && !fragment.detailsByDate.get(key).isEmpty();
        view.setData(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
                sameDay(day, fragment.today), false, activeMonth, hasRecord, sameDay(day, fragment.selectedDay));
        view.invalidate();
    }

    static boolean sameDay(Calendar a, Calendar b) {
        return b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
