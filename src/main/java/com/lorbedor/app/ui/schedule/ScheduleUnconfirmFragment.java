package com.lorbedor.app.ui.schedule;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.utils.ApiDataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The schedules the user is invited to and has not answered (/calendar/invitedCalendars): a tap
 * accepts or refuses one (/calendar/confirm_invite, status 1 / 2), then the list loads again.
 */
public class ScheduleUnconfirmFragment extends SimpleListFragment {

    public static ScheduleUnconfirmFragment newInstance() {
        return new ScheduleUnconfirmFragment();
    }

    @Override
    protected void load() {
        ApiDataUtil.get(ApiUrls.getUrl("/calendar/invitedCalendars"), new HashMap<String, String>(), "calendars",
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
        final ScheduleDetail detail = (ScheduleDetail) row.item;
        new MaterialDialog.Builder(getActivity())
                .title(detail.getTitle())
                .items(getString(R.string.gen2_schedule_accept), getString(R.string.gen2_schedule_refuse))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        answer(detail, which == 0 ? 1 : 2);
                    }
                })
                .show();
    }

    void answer(ScheduleDetail detail, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("c_id", detail.getId());
        params.put("status", String.valueOf(status));
        if (detail.getRecur_time() != null) {
            params.put("recur_time", detail.getRecur_time());
        }
        showLoading();
        ApiDataUtil.post(ApiUrls.getUrl("/calendar/confirm_invite"), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String tag, String data) {
                hideLoading();
                startLoad();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                showFailure(msg);
            }
        });
    }
}
