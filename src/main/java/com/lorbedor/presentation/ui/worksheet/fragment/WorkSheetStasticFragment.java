/*
 * Hosts a WorkSheetReportListFragment for one worksheet inside a container layout: initInjector
 * copies the mWorksheetId argument in, and setView then puts the report list into the container.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The statistics page of a worksheet: the worksheet's public reports (WorkSheetReportListFragment).
 */
public class WorkSheetStasticFragment extends BaseFragmentV2 {
    @Arg
    String mWorksheetId;

    @Override
    protected void initInjector() {
        // setView reads mWorksheetId, so this copy from the arguments has to happen earlier.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_calendar_container;
    }

    @Override
    protected void setView() {
        // replace, not add, so a repeated setView still leaves a single report list in the
        // container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_calendar_container, Bundler.workSheetReportListFragment(mWorksheetId, false, null, null).create())
                .commit();
    }

    @Override
    protected void initData() {
    }
}
