package com.lorbedor.app.ui.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.app.api.ScheduleRepository;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.ui.SimpleListFragment;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * A list of schedules: the ones a new schedule conflicts with (handed in as "schedules"; one opens
 * in its detail screen), or this month's schedules to share (a tap hands it back as "schedule").
 */
public class ScheduleListFragment extends SimpleListFragment {

    public enum ScheduleListType {
        CONFLICT, SHARE
    }

    private ScheduleListType type;

    public static ScheduleListFragment newInstance(ScheduleListType type, Bundle extras) {
        ScheduleListFragment fragment = new ScheduleListFragment();
        Bundle args = extras != null ? new Bundle(extras) : new Bundle();
        if (!args.containsKey("scheduleListType")) {
            args.putSerializable("scheduleListType", type);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void load() {
        type = (ScheduleListType) getArguments().getSerializable("scheduleListType");
        if (type == ScheduleListType.SHARE) {
            String month = DateUtil.getStr(new Date(), "yyyy-MM");
            ScheduleRepository.getMonthSchedules(new HashMap<String, String>(), month, new RequestCallback<List<ScheduleDetail>>() {
                @Override
                public void onSuccess(String tag, List<ScheduleDetail> data) {
                    showRows(ScheduleRows.of(data));
                }

                @Override
                public void onFail(String msg) {
                    showFailure(msg);
                }
            });
        } else {
            ArrayList<ScheduleDetail> schedules = (ArrayList<ScheduleDetail>) getArguments().getSerializable("schedules");
            showRows(ScheduleRows.of(schedules));
        }
    }

    @Override
    protected void onRowClick(Row row, int position) {
        ScheduleDetail detail = (ScheduleDetail) row.item;
        if (type == ScheduleListType.SHARE) {
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("schedule", detail));
            getActivity().finish();
        } else {
            ScheduleRows.openDetail(getActivity(), detail);
        }
    }
}
