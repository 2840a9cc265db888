/*
 * Hosts the scheduling fragment: Bundler.inject reads the launch values from the intent, then
 * setView places a new fragment built from them into the container. The activity has no presenter
 * of its own and loads no data; the fragment does the work.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Full-screen list of a calendar view's records that have no date yet (the "to be scheduled"
 * entry of the calendar's bar).
 */
public class WorkSheetCalendarSchedulingActivity extends BaseActivityV2 {
    @Arg
    String mAppId;
    @Arg
    AppWorkSheet mAppWorkSheet;
    @Arg
    WorkSheetView mWorkSheetView;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_calendar_scheduling;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws2_unscheduled_title);
        // replace swaps out whatever fragment the container holds; the trailing 1 is passed
        // through as given.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, Bundler.workSheetCalendarSchedulingFragment(mAppId, mAppWorkSheet, mWorkSheetView, 1).create())
                .commit();
    }

    @Override
    protected void initData() {
    }
}
