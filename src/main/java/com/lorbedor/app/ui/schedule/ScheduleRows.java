package com.lorbedor.app.ui.schedule;

import android.content.Context;

import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.ui.SimpleListFragment;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * Schedules as list rows (title; start to end), and opening one in the schedule detail screen.
 */
final class ScheduleRows {

    private ScheduleRows() {
    }

    static List<SimpleListFragment.Row> of(List<ScheduleDetail> details) {
        List<SimpleListFragment.Row> rows = new ArrayList<>();
        if (details != null) {
            for (ScheduleDetail detail : details) {
                rows.add(new SimpleListFragment.Row(detail.getTitle(),
                        detail.getStart_time() + " - " + detail.getEnd_time(), null, detail));
            }
        }
        return rows;
    }

    static void openDetail(Context context, ScheduleDetail detail) {
        if (detail != null && detail.getId() != null) {
            Bundler.scheduleDetailActivity().scheduleId(detail.getId()).recurTime(detail.getRecur_time()).start(context);
        }
    }
}
