/*
 * Hosts a ScheduleListFragment under the schedule title. The extras fill type, clazz and id, which
 * are handed unchanged to the fragment's arguments. The activity itself has no presenter.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * A list of the user's events with a search box (ScheduleListFragment); type 1 chooses an event for the screen that asked (clazz, id).
 */
@RequireBundler
public class ScheduleListActivity extends BaseActivityV2 {

    int type;
    Class clazz;
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_container;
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
        setTitle(R.string.schedule);
        // Adds the fragment only into an empty container, so a fragment restored after recreation
        // is not replaced by a fresh one with the same arguments.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_schedule_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_schedule_container, Bundler.scheduleListFragment(clazz, id, type).create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
    }
}
