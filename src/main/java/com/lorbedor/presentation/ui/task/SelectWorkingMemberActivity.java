/*
 * Hosts a SelectWorkingMemberFragment in its container. It passes that fragment an empty Company
 * and the mFromClass argument, which Bundler.inject reads in initInjector. The activity has no
 * presenter and loads nothing itself.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Picks a colleague who works on tasks with the current user, to see their tasks; the pick goes
 * back to the opening screen (class).
 */
@RequireBundler
public class SelectWorkingMemberActivity extends BaseActivityV2 {

    @Arg
    Class mFromClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_fragment_container;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter, because the hosted fragment does all the loading.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_working_with_me);
        // The fragment is added only when the container is empty, so after recreation the restored
        // fragment is kept instead of being covered by a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_task_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_task_fragment, Bundler.selectWorkingMemberFragment(new Company(), mFromClass).create())
                    .commit();
        }
    }

    @Override
    protected void initData() {
    }
}
