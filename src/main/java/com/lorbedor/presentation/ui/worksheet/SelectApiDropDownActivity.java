/*
 * Hosts one SelectApiDropDownResultFragment in the fl_container layout, passing it the control,
 * class and event-bus id read from the launch extras; the activity has no presenter of its own.
 * setView() titles the screen with the control's name and adds the fragment only when none is
 * already registered under TAG_RESULTS, so a fragment restored after recreation is reused rather
 * than stacked.
 */
package com.lorbedor.presentation.ui.worksheet;

import androidx.fragment.app.Fragment;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectApiDropDownResultFragment;

import in.workarounds.bundler.Bundler;

/**
 * An API-query field's drop-down: SelectApiDropDownResultFragment searches the query's results
 * and hands the picked one to the record (mClass, mEventBusId).
 */
public class SelectApiDropDownActivity extends BaseActivityV2 {

    private static final String TAG_RESULTS = "SelectApiDropDownActivity#results";

    WorksheetTemplateControl mControl;
    Class mClass;
    String mEventBusId;

    @Override
    protected int getLayoutId() {
        return com.lorbedor.R.layout.activity_worksheet_fragment_host;
    }

    @Override
    protected void initInjector() {
        // Fills mControl, mClass and mEventBusId from the launch extras; setView() then reads all
        // three.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        // A missing control leaves the default title in place.
        if (mControl != null) {
            setTitle(mControl.mControlName);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_RESULTS);
        // instanceof is false for null too, so the fragment is added on first launch and skipped
        // when the fragment manager restored it.
        if (!(fragment instanceof SelectApiDropDownResultFragment)) {
            // commitAllowingStateLoss lets the commit run even after state was saved, at the cost
            // that this change can be lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(com.lorbedor.R.id.fl_container, Bundler.selectApiDropDownResultFragment(mControl, mClass, mEventBusId).create(), TAG_RESULTS)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}
