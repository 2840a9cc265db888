/*
 * Hosts the progress timeline in a child container and stacks the flow chart and the record log
 * over it. setView builds the timeline from the injected arguments and installs it as the base
 * page, with no back-stack entry. showChart and showRowLog add pages with entries; back pops one
 * page, and gotoFist pops all of them.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.view.IProgressFragmentView;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkFlowChartFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogH5Fragment;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * The progress drawer of a workflow item or of a record (mClass / mId): the progress timeline as
 * its first page, with the flow chart and the record log pushed above it; back returns page by
 * page, gotoFist to the timeline.
 */
public class WorkflowProgressV2FragmentContainer extends BaseFragmentV2 implements IProgressFragmentView {

    /**
     * These fields are package-private so the container bundler's Parser, in this package, can
     * assign them. mClass and mId stay here and are not passed to the timeline.
     */
    Class mClass;
    String mId;
    ArrayList<WorkflowBean> mWorkflowBeans;
    NewWorkflowDetailInfoEntity mEntity;
    boolean needLoadFromNet;
    boolean mIsAppAdmin;
    boolean mIsFromRow;
    int mInnerClickPos;

    private WorkflowProgressV2Fragment mProgressFragment;
    /**
     * Remembered so that a value set before setView still reaches the timeline once it exists.
     */
    private boolean mIsMyCreate;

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
        mProgressFragment = Bundler.workflowProgressV2Fragment(mWorkflowBeans, mEntity, needLoadFromNet, mIsAppAdmin, mIsFromRow, mInnerClickPos).create();
        mProgressFragment.setContainerView(this);
        mProgressFragment.setIsMyCreate(mIsMyCreate);
        // Using replace without addToBackStack makes the timeline the floor of the stack, so
        // back() and gotoFist() never remove it.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mProgressFragment).commit();
    }

    @Override
    protected void initData() {
    }

    /**
     * Whether the user started the instance (they may urge it).
     */
    public void setIsMyCreate(boolean isMyCreate) {
        mIsMyCreate = isMyCreate;
        if (mProgressFragment != null) {
            mProgressFragment.setIsMyCreate(isMyCreate);
        }
    }

    /**
     * Back to the timeline.
     */
    public void gotoFist() {
        // isAdded guards getChildFragmentManager, which throws on a detached fragment. A null name
        // with flag 1 (POP_BACK_STACK_INCLUSIVE) pops every entry, so two stacked pages go at
        // once.
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack(null, 1);
        }
    }

    public void showChart(NewWorkflowDetailInfoEntity entity) {
        WorkFlowChartFragment fragment = Bundler.workFlowChartFragment(entity).create();
        fragment.setIProgressFragmentView(this);
        // add rather than replace keeps the timeline underneath, and the back-stack entry lets
        // back() remove just this page.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment).addToBackStack(null).commit();
    }

    /**
     * The record's log, with the changes saved in workflow steps.
     */
    public void showRowLog(NewWorkflowDetailInfoEntity entity) {
        // Without the entity's template there is no source id to pass, so nothing opens.
        if (entity == null || entity.mTemplateEntity == null) {
            return;
        }
        WorkSheetRowLogH5Fragment fragment = Bundler.workSheetRowLogH5Fragment(entity.getWorkSheetId(), entity.mTemplateEntity.mSourceId, true).create();
        fragment.setIProgressFragmentView(this);
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void back() {
        // On the base page the count is 0, so nothing happens.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }
}
