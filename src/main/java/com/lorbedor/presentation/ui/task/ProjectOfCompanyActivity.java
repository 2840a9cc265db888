/*
 * Hosts the project list of one organisation. On launch it takes the organisation's name, id and
 * isEnable flag from its extras, shows the name as the title, and puts a ProjectOfCompanyFragment
 * into fl_task_fragment, handing it the id and flag through setCompanyId.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The projects of one organisation; isEnable: new projects may be created in it.
 */
@RequireBundler
public class ProjectOfCompanyActivity extends BaseActivityV2 {

    @Arg
    String companyName;

    @Arg
    String companyId;

    @Arg(optional = true)
    boolean isEnable;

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
        setTitle(companyName);
        // A new fragment is made only when the container is empty. After recreation the fragment
        // manager brings back the old one, which then reads its id and flag from its own saved
        // state.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_task_fragment) == null) {
            ProjectOfCompanyFragment fragment = Bundler.projectOfCompanyFragment().create();
            // isEnable stays false when the extra was absent, so in that case the fragment's
            // footer creates nothing.
            fragment.setCompanyId(companyId, isEnable);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_task_fragment, fragment).commit();
        }
    }

    @Override
    protected void initData() {
    }
}
