/*
 * Hosts a fragment listing an event's files. The extras fill mFiles, mScheduleId and
 * mScheduleName, the title shows the event name, and the same three values become the fragment's
 * arguments. The activity has no presenter of its own.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.data.model.net.schedule.ScheduleFile;

import java.util.ArrayList;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The files attached to an event.
 */
@RequireBundler
public class ScheduleFileActivity extends BaseActivityV2 {

    ArrayList<ScheduleFile> mFiles;
    String mScheduleId;
    String mScheduleName;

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
        setTitle(mScheduleName);
        // The fragment is added only when the container is empty, so after recreation the fragment
        // the system restored is kept rather than replaced by a new one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_schedule_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_schedule_container, Bundler.scheduleFilesFragment(mFiles, mScheduleId, mScheduleName).create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
    }
}
