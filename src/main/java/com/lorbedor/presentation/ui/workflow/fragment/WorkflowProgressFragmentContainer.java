/*
 * Hosts the plain progress list in its own child fragment manager and implements
 * IProgressFragmentView so pages pushed above the list can go back. setView builds a
 * WorkflowProgressFragment from mTitle, mWorkflowBeans and mApp and places it in fl_container.
 * back() pops the child back stack one entry at a time.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.view.IProgressFragmentView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * The panel holding the plain progress list of a screen (mClass / mId); pages pushed above it go
 * back one by one.
 */
public class WorkflowProgressFragmentContainer extends BaseFragmentV2 implements IProgressFragmentView {

    Class mClass;
    String mId;
    String mTitle;
    ArrayList<WorkflowBean> mWorkflowBeans;
    HomeApp mApp;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_container;
    }

    @Override
    protected void setView() {
        WorkflowProgressFragment fragment = Bundler.workflowProgressFragment(mTitle, mWorkflowBeans, mApp).create();
        // replace is committed without addToBackStack, so back() can never pop the list itself.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void back() {
        // Pops only when something sits above the list; with an empty child stack back() does
        // nothing.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }
}
