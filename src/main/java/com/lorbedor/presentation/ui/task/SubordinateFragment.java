package com.lorbedor.presentation.ui.task;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The subordinates section of the colleague picker. Organisations here keep no reporting lines,
 * so it says that there are none to show.
 */
@RequireBundler
public class SubordinateFragment extends BaseFragmentV2 {

    @Arg(optional = true)
    Company mCompany;

    @Arg(optional = true)
    Class mFromClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_message;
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
        ((TextView) mView.findViewById(R.id.tv_task_message)).setText(R.string.task_subordinate_empty);
    }

    @Override
    protected void initData() {
    }
}
