package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * The filter panel of a to-do list (mFilterType: WorkFlowFilter.FilterType Wait_approval,
 * Wait_Input, Wait_look or My_Create). Its first page lists the apps that have such items; an app
 * opens its processes on a page above. Choices change mWorkFlowFilter in place; the first page's
 * reset and confirm announce them.
 */
public class WorkFlowToDoFilterContainerFragment extends BaseFragmentV2 {

    public int mFilterType;
    public WorkFlowFilter mWorkFlowFilter;

    private static final String TAG_FIRST = "work_flow_to_do_filter_first";

    private WorkFlowToDoFilterFirstFragment mFirstFragment;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_container;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        if (mWorkFlowFilter == null) {
            mWorkFlowFilter = new WorkFlowFilter();
        }
        if (mFirstFragment == null
                && getChildFragmentManager().findFragmentByTag(TAG_FIRST) instanceof WorkFlowToDoFilterFirstFragment) {
            mFirstFragment = (WorkFlowToDoFilterFirstFragment) getChildFragmentManager().findFragmentByTag(TAG_FIRST);
        }
        if (mFirstFragment == null) {
            mFirstFragment = Bundler.workFlowToDoFilterFirstFragment(mFilterType, mWorkFlowFilter).create();
        }
        mFirstFragment.setContainerView(this);
        if (!mFirstFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, mFirstFragment, TAG_FIRST).commit();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Opens the processes of the app picked on the first page.
     */
    public void goToAppProcess(WorkFlowToDoFilterAppProcess appProcess) {
        SelectWorkFlowAppProcessFragment fragment = Bundler.selectWorkFlowAppProcessFragment(appProcess.mHomeApp.projectId,
                appProcess.mHomeApp.appId, mWorkFlowFilter.selectApp, appProcess).create();
        fragment.setContainerView(this);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment).addToBackStack(null).commit();
    }

    /**
     * A process picked on the process page: it narrows the app chosen, and the first page shows
     * again.
     */
    public void onProcessClick(WorkFlowProcess process) {
        if (mWorkFlowFilter.selectApp != null) {
            mWorkFlowFilter.selectApp.mSelectedProcess = process;
        }
        if (mFirstFragment != null) {
            mFirstFragment.refreshSelected();
        }
        onBack();
    }

    public void onBack() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }
}
