/*
 * Task fragment that only inflates fragment_task_main: it injects nothing, binds no presenter
 * (bindPresenter returns null) and sets up no view or data. @RequireBundler pairs it with the
 * TaskMainFragmentBundler helper.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.annotations.RequireBundler;

@RequireBundler
public class TaskMainFragment extends BaseFragmentV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_main;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initData() {

    }
}
