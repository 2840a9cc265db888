/*
 * Hosts the fragment built by Bundler.projectHomeFragment() in R.id.fl_task_fragment under the
 * all-projects title; the screen takes no arguments and binds no presenter of its own.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * All the projects of the current user, of every organisation.
 */
@RequireBundler
public class CommonProjectActivity extends BaseActivityV2 {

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
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_all_project);
        // A new fragment is added only when none is found, so after a re-creation the fragment
        // restored by the manager is kept with its state.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_task_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_task_fragment, Bundler.projectHomeFragment().create())
                    .commit();
        }
    }

    @Override
    protected void initData() {
    }
}
