/*
 * Month view of the calendar home, built on BaseScheduleListFragment. It always runs outside
 * select mode, so tapping an event opens it. mSelectedDay starts at the current time, and each
 * date picked in the CalendarView updates that day and calls load(). load() turns the day into a
 * 00:00 to 23:59 window, shows the date above the list and asks the presenter for every event in
 * that window with no keyword.
 */
package com.lorbedor.presentation.ui.schedule;

import android.widget.CalendarView;
import android.widget.TextView;

import com.lorbedor.R;
import com.dalteza.utils.DateUtil;

import java.util.Calendar;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The month calendar of the calendar home: a day picked in the month shows that day's events
 * below (today at first); a tap opens the event.
 */
@RequireBundler
public class ScheduleCalendarFragment extends BaseScheduleListFragment {

    /**
     * Holds the picked date across loads; it starts as today, which is why the first load shows
     * today's events.
     */
    final Calendar mSelectedDay = Calendar.getInstance();
    TextView mTvDay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_month;
    }

    @Override
    protected void injectSelf() {
        // Dagger injection runs first so that mPresenter is set before the base class binds it.
        component().build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected Class selectClass() {
        // Never used, because isSelectMode() is false.
        return null;
    }

    @Override
    protected String selectId() {
        return null;
    }

    @Override
    protected boolean isSelectMode() {
        return false;
    }

    @Override
    protected void setView() {
        super.setView();
        mTvDay = mView.findViewById(R.id.tv_schedule_month_day);
        CalendarView calendarView = mView.findViewById(R.id.cv_schedule_month);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView gives a 0-based month, which is what Calendar.set expects, so it is
                // passed through unchanged.
                selectDay(year, month, dayOfMonth);
            }
        });
    }

    void selectDay(int year, int month, int dayOfMonth) {
        // Only the year, month and day change; load() sets the time fields itself.
        mSelectedDay.set(year, month, dayOfMonth);
        load();
    }

    /** The picked day from 00:00 to 23:59. */
    @Override
    protected void load() {
        // Works on a clone so that mSelectedDay keeps its date and time unchanged. For a picked
        // day D, start becomes D 00:00:00 and end becomes D 23:59:00.
        Calendar start = (Calendar) mSelectedDay.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        mTvDay.setText(DateUtil.getStr(start.getTime(), "yyyy-MM-dd"));
        // An empty keyword, so no text filter is applied.
        mPresenter.getSchedules(start.getTime(), end.getTime(), "");
    }
}
