/*
 * Fills a single-choice list with every ID from TimeZone.getAvailableIDs, each labelled with its
 * raw GMT offset, and keeps a LocalTimeZone per row in mZones at the same index as its label. The
 * zone whose id matches mSelectedTimeZone starts checked and scrolled into view. A tap returns
 * that row's LocalTimeZone under EXTRA_TIME_ZONE with RESULT_OK and closes the screen.
 */
package com.lorbedor.presentation.ui.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.LocalTimeZone;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Picks a time zone from the device's list (the one chosen so far, mSelectedTimeZone, is
 * checked); the pick goes back to the caller as the result extra EXTRA_TIME_ZONE.
 */
@RequireBundler
public class SelectTimeZoneActivity extends BaseActivityV2 {

    public static final String EXTRA_TIME_ZONE = "time_zone";

    /**
     * May stay null, in which case no row starts checked.
     */
    LocalTimeZone mSelectedTimeZone;

    final List<LocalTimeZone> mZones = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_time_zone;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.sch_time_zone);
        List<String> labels = new ArrayList<>();
        int checked = -1;
        for (String id : TimeZone.getAvailableIDs()) {
            TimeZone zone = TimeZone.getTimeZone(id);
            LocalTimeZone local = new LocalTimeZone();
            local.id = id;
            // getRawOffset ignores daylight saving, so the label shows standard time.
            local.offset = zone.getRawOffset();
            int minutes = Math.abs(local.offset) / 60000;
            // For example, a raw offset of 19800000 ms is 330 minutes and gives "(GMT+05:30) "
            // followed by the id; -18000000 ms gives "(GMT-05:00) "; 0 gives "(GMT+00:00) ".
            local.name = String.format("(GMT%s%02d:%02d) %s", local.offset < 0 ? "-" : "+", minutes / 60, minutes % 60, id);
            if (mSelectedTimeZone != null && id.equals(mSelectedTimeZone.id)) {
                // The index is read before the add, so it equals the position this zone is about
                // to take.
                checked = mZones.size();
            }
            mZones.add(local);
            labels.add(local.name);
        }
        ListView listView = findViewById(R.id.lv_schedule_time_zones);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
            listView.setSelection(checked);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mZones directly because labels and mZones were filled in the
                // same order.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_TIME_ZONE, mZones.get(position)));
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
