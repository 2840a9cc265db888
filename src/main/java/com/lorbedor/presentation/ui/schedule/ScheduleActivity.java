/*
 * Home screen of the calendar feature. It has no presenter of its own and hosts
 * ScheduleCalendarFragment in fl_schedule_container. Each header button launches another screen
 * through the Bundler builders: create, unconfirmed, category edit, list and subscribe. All data
 * loading happens inside the hosted fragment.
 */
package com.lorbedor.presentation.ui.schedule;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The calendar home (from the cooperation tab): the month calendar with the picked day's events,
 * and the ways to create an event, answer invitations, manage and filter categories, search
 * events and subscribe to the calendar from another app.
 */
@RequireBundler
public class ScheduleActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_home;
    }

    @Override
    protected void initInjector() {
        // The launch intent carries no extras, so this only completes the Bundler contract.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // The activity has no presenter to bind; the hosted fragment binds its own.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.cooperation_schedule);
        findViewById(R.id.btn_schedule_home_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor in TYPE_CREATE mode with both other arguments null.
                Bundler.scheduleCreateOrEditActivity(ScheduleCreateOrEditActivity.TYPE_CREATE, null, null).start(ScheduleActivity.this);
            }
        });
        findViewById(R.id.btn_schedule_home_unconfirmed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.scheduleUnconfirmedActivity().start(ScheduleActivity.this);
            }
        });
        findViewById(R.id.btn_schedule_home_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.scheduleCategoryEditActivity().start(ScheduleActivity.this);
            }
        });
        findViewById(R.id.btn_schedule_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button opens the list screen with 0 and two nulls as its arguments.
                Bundler.scheduleListActivity(0, null, null).start(ScheduleActivity.this);
            }
        });
        findViewById(R.id.btn_schedule_home_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.scheduleSubscribeActivity().start(ScheduleActivity.this);
            }
        });
        // After a configuration change the FragmentManager restores the previous fragment, so the
        // calendar is added only when the container is empty. This prevents a second copy from
        // being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_schedule_container) == null) {
            // commitAllowingStateLoss does not throw if state was already saved, but in that case
            // the transaction can be lost.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_schedule_container, Bundler.scheduleCalendarFragment().create())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Empty on purpose; the calendar fragment loads its events in its own initData.
     */
    @Override
    public void initData() {
    }
}
