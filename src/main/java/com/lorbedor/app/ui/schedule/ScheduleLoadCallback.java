package com.lorbedor.app.ui.schedule;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * A month's schedules: kept under the month's key, then the grid and the day's list are drawn
 * again. A failed load draws them with what is kept.
 */
class ScheduleLoadCallback extends RequestCallback<List<ScheduleDetail>> {

    private final ScheduleCalendarFragment fragment;
    private final int year;
    private final int month;
    private final String key;
    private final boolean refresh;

    ScheduleLoadCallback(ScheduleCalendarFragment fragment, int year, int month, String key, boolean refresh) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.key = key;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String tag, List<ScheduleDetail> data) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.putDetails(key, data);
        fragment.loadMonthData();
    }

    @Override
    public void onFail(String msg) {
        if (!fragment.isAdded()) {
            return;
        }
        Toastor.showSingletonToast(App.getContext(), msg);
        fragment.loadMonthData();
    }
}
