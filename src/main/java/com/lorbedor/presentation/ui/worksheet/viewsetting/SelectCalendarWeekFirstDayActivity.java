/*
 * Lists the week-start choices in a vertical RecyclerView with the current one marked, then
 * returns the tapped choice as a RESULT_OK value and closes. No presenter is bound and initData is
 * empty, so all of the work happens in setView.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectCalendarWeekFirstDayAdapter;

import in.workarounds.bundler.Bundler;

/**
 * The day a calendar view's weeks start on ("1" Monday … "7" Sunday); the pick is the activity
 * result.
 */
public class SelectCalendarWeekFirstDayActivity extends BaseActivityV2 {

    String mEventBusId;
    /**
     * Null when the extra was not passed; setView then marks "1".
     */
    String mSelectedWeek;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_simple_list;
    }

    @Override
    protected void initInjector() {
        // Fills mEventBusId and mSelectedWeek from the launch extras, which setView reads.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_week_first_day);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final SelectCalendarWeekFirstDayAdapter adapter = new SelectCalendarWeekFirstDayAdapter(mSelectedWeek == null ? "1" : mSelectedWeek);
        adapter.setOnRecyclerClickListener((view, position) -> {
            // Positions are 0-based, so the third row (position 2) becomes "3".
            String week = String.valueOf(position + 1);
            adapter.setSelectWeekStr(week);
            // The value goes out under the shared RESULT_VALUE key, so callers read it the same
            // way as other simple-select screens.
            setResult(RESULT_OK, new Intent().putExtra(WorkSheetSimpleSelectActivity.RESULT_VALUE, week));
            finishView();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }
}
