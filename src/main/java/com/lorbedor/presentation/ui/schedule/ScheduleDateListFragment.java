package com.lorbedor.presentation.ui.schedule;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The user's events of the next 30 days, day by day. With type 1 a tap chooses the event for the screen that asked (clazz, id); otherwise it opens the event.
 */
@RequireBundler
public class ScheduleDateListFragment extends BaseScheduleListFragment {

    Class clazz;
    String id;
    int type;

    @Override
    protected void injectSelf() {
        component().build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected Class selectClass() {
        return clazz;
    }

    @Override
    protected String selectId() {
        return id;
    }

    @Override
    protected boolean isSelectMode() {
        return type == 1;
    }

    @Override
    protected void load() {
        loadUpcoming("");
    }
}
