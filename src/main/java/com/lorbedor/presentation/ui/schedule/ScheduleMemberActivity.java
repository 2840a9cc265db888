/*
 * Shows the member list of one event. Bundler.inject copies the event from the launch extras into
 * mScheduleDetailVM, and setView passes it as the argument of a ScheduleMemberFragment placed in
 * the container. The activity has no presenter and loads no data itself.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The members of an event (mScheduleDetailVM).
 */
@RequireBundler
public class ScheduleMemberActivity extends BaseActivityV2 {

    ScheduleDetailVM mScheduleDetailVM;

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
        setTitle(R.string.schedule_member);
        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is kept rather than covered by a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_schedule_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_schedule_container, Bundler.scheduleMemberFragment(mScheduleDetailVM).create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
    }
}
