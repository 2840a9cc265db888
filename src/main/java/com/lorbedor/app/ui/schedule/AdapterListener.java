package com.lorbedor.app.ui.schedule;

import com.lorbedor.app.adapters.ScheduleListAdapter;
import com.lorbedor.app.models.schedule.ScheduleDetail;

import in.workarounds.bundler.Bundler;

/**
 * A schedule of the day's list opens in the schedule detail screen.
 */
class AdapterListener implements ScheduleListAdapter.OnScheduleClickListener {

    private final ScheduleCalendarFragment fragment;

    AdapterListener(ScheduleCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScheduleClick(ScheduleDetail detail, int position) {
        if (detail.getId() == null || fragment.getActivity() == null) {
            return;
        }
        Bundler.scheduleDetailActivity().scheduleId(detail.getId()).recurTime(detail.getRecur_time())
                .start(fragment.getActivity());
    }
}
