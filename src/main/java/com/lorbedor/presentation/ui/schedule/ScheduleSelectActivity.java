package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCreateEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Chooses an event for the screen that asked (clazz, id), or creates one with the given members (memberList); either is posted to that screen, and this screen closes.
 */
@RequireBundler
public class ScheduleSelectActivity extends BaseActivityV2 {

    ArrayList<Contact> memberList;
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
        if (getSupportFragmentManager().findFragmentById(R.id.fl_schedule_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_schedule_container, Bundler.searchScheduleDataListFragment(clazz, id, memberList).create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onAfterContentViewInit(android.os.Bundle savedInstanceState) {
        super.onAfterContentViewInit(savedInstanceState);
        MDEventBus.getBus().register(this);
    }

    /** A new event was made for the same screen: it has been handed over, so this one closes. */
    @Subscribe
    public void onScheduleCreated(ScheduleCreateEvent event) {
        if (clazz != null && event.check(clazz, id)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
