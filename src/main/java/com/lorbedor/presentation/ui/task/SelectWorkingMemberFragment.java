/*
 * Fills two child containers. A subordinate list is added once in setView, and a working-with list
 * is replaced each time renderWorkingMembers gets a result from the presenter. initInjector
 * injects the presenter, then the arguments, and falls back to an empty Company when none was
 * passed, so mCompany is not null by the time initData and the child builders use it.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.WorkingMemberPresenter;
import com.lorbedor.presentation.ui.task.view.IWorkingMemberView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * Loads the colleagues who share tasks with the current user (in mCompany; no id: everywhere) and
 * lists them, with the subordinates below.
 */
@RequireBundler
public class SelectWorkingMemberFragment extends BaseFragmentV2 implements IWorkingMemberView {

    @Inject
    WorkingMemberPresenter<IWorkingMemberView> mPresenter;

    @Arg(optional = true)
    Company mCompany;

    @Arg
    Class mFromClass;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_working_member;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // This must follow Bundler.inject, which leaves a missing optional argument as null.
        if (mCompany == null) {
            mCompany = new Company();
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // The check keeps the restored child after recreation instead of adding another.
        if (getChildFragmentManager().findFragmentById(R.id.fl_subordinates) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_subordinates, Bundler.subordinateFragment(mCompany, mFromClass).create())
                    .commit();
        }
    }

    @Override
    protected void initData() {
        mPresenter.getWorkingMembers(mCompany.companyId);
    }

    @Override
    public void renderWorkingMembers(TeamWorkMemberCollection members) {
        // commitAllowingStateLoss is used because the result can arrive after the state has been
        // saved. In that case the change may be lost instead of throwing.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_working_members, Bundler.workingWithListFragment(mCompany, members, mFromClass).create())
                .commitAllowingStateLoss();
    }
}
