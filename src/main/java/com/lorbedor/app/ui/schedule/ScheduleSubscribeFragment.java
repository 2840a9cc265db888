package com.lorbedor.app.ui.schedule;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.utils.ApiDataUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The schedules the user subscribes to (/calendar/getSubscribedCalendars); one opens in the
 * schedule detail screen.
 */
public class ScheduleSubscribeFragment extends SimpleListFragment {

    public static ScheduleSubscribeFragment newInstance() {
        return new ScheduleSubscribeFragment();
    }

    @Override
    protected void load() {
        ApiDataUtil.get(ApiUrls.getUrl("/calendar/getSubscribedCalendars"), new HashMap<String, String>(), "calendars",
                new RequestCallback<List<ScheduleDetail>>() {
                    @Override
                    public void onSuccess(String tag, List<ScheduleDetail> data) {
                        showRows(ScheduleRows.of(data));
                    }

                    @Override
                    public void onFail(String msg) {
                        showFailure(msg);
                    }
                });
    }

    @Override
    protected void onRowClick(Row row, int position) {
        ScheduleRows.openDetail(getActivity(), (ScheduleDetail) row.item);
    }
}
