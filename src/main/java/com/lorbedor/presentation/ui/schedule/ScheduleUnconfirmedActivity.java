/*
 * Hosts a ScheduleUnconfirmedFragment inside fl_schedule_container under the unconfirmed title;
 * the screen needs no presenter and takes no extras.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The invitations waiting for the user's answer (opened from the calendar home and from invitation pushes).
 */
@RequireBundler
public class ScheduleUnconfirmedActivity extends BaseActivityV2 {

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
        setTitle(R.string.schedule_unconfirm);
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only on first creation; commitAllowingStateLoss does not throw if the state has
        // already been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_schedule_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_schedule_container, Bundler.scheduleUnconfirmedFragment().create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
    }
}
