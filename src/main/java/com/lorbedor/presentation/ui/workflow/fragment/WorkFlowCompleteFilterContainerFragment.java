/*
 * Hosts the workflow completion filter as a stack of child fragments in fl_container and serves as
 * their shared navigation and callback hub. setView puts the first page in place once and reuses
 * it by tag after recreation. Each sub-page (app picker, duration picker, process-type picker,
 * process list) is added on top with addToBackStack, so popping returns to the page below. Choices
 * come back through the view callbacks, are written into the shared mWorkFlowFilter and its
 * selectApp, and are pushed into the first page before the stack is popped.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowCompleteFilterContainerView;

import in.workarounds.bundler.Bundler;

public class WorkFlowCompleteFilterContainerFragment extends BaseFragmentV2 implements IWorkFlowCompleteFilterContainerView, SelectWorkFlowFilterAppFragment.AppChageListener {
    /**
     * Both are set from the arguments by Bundler.inject; the duration and process callbacks change
     * mWorkFlowFilter in place.
     */
    public int mFilterType;
    public WorkFlowFilter mWorkFlowFilter;

    private SelectWorkFlowFilterAppFragment mSelectWorkFlowFilterAppFragment;
    private WorkFlowCompleteFilterFirstFragment mWorkFlowCompleteFilterFirstFragment;
    private SelectWorkFlowDurationTimeFragment mSelectDurationTypeFragment;

    /**
     * Tag used to find the first page again in the child fragment manager, so recreation does not
     * add a second copy.
     */
    private static final String FIRST_PAGE_TAG = "workflow_complete_filter_first";

    FrameLayout mFlContainer;

    Unbinder unbinder;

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
    protected void initData() {

    }

    @Override
    protected void setView() {
        // After recreation the field is null while the child manager may still hold the old first
        // page, so the lookup by tag comes before creating a new one.
        if (mWorkFlowCompleteFilterFirstFragment == null) {
            mWorkFlowCompleteFilterFirstFragment = (WorkFlowCompleteFilterFirstFragment) getChildFragmentManager().findFragmentByTag(FIRST_PAGE_TAG);
        }
        if (mWorkFlowCompleteFilterFirstFragment == null) {
            mWorkFlowCompleteFilterFirstFragment = Bundler.workFlowCompleteFilterFirstFragment(mFilterType, mWorkFlowFilter).create();
        }
        // Set every time, including for a page found by tag, since that instance has no reference
        // to this container.
        mWorkFlowCompleteFilterFirstFragment.setProjectFilterContainerView(this);
        if (!mWorkFlowCompleteFilterFirstFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, mWorkFlowCompleteFilterFirstFragment, FIRST_PAGE_TAG).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public WorkFlowFilter getFilter() {
        return mWorkFlowCompleteFilterFirstFragment.getFilter();
    }

    @Override
    public void goToSelectAppFragment(HomeApp app) {
        // The app picker is made once and kept; later visits only hand it the current app before
        // adding it again.
        if (mSelectWorkFlowFilterAppFragment == null) {
            mSelectWorkFlowFilterAppFragment = Bundler.selectWorkFlowFilterAppFragment(app).create();
            mSelectWorkFlowFilterAppFragment.setAppChageListener(this);
        } else {
            mSelectWorkFlowFilterAppFragment.setSelectApp(app);
        }
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, mSelectWorkFlowFilterAppFragment).addToBackStack(null).commit();
    }

    @Override
    public void onBack() {
        gotoPreviousPage();
    }

    @Override
    public boolean gotoPreviousPage() {
        // Returns true when a page was popped, and false when the stack is empty and only the
        // first page is showing.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void gotoFirstPage() {
        gotoPreviousPage();
    }

    /**
     * Pops every page added with addToBackStack in one step, so the first page shows again from
     * any depth, for example from the process list two levels up.
     */
    private void runToFirstPage() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // 1: pop inclusively, clearing the whole back stack
            getChildFragmentManager().popBackStack(null, 1);
        }
    }

    @Override
    public void onAppChanged(HomeApp app) {
        mWorkFlowCompleteFilterFirstFragment.setSelectApp(app);
    }

    @Override
    public void onDurationClick() {
        if (mSelectDurationTypeFragment == null) {
            // Made once with the duration type current at that moment; later visits reuse it
            // without passing a newer value.
            mSelectDurationTypeFragment = Bundler.selectWorkFlowDurationTimeFragment(mWorkFlowFilter.mDurationType).create();
            mSelectDurationTypeFragment.setContainerView(this);
        }
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, mSelectDurationTypeFragment).addToBackStack(null).commit();
    }

    /**
     * Writes the choice into the shared filter and the first page, then pops the duration picker.
     */
    public void onDurationSelected(Integer durationType) {
        mWorkFlowFilter.mDurationType = durationType;
        mWorkFlowCompleteFilterFirstFragment.selectTime(durationType);
        onBack();
    }

    @Override
    public void onFlowClick() {
        if (mWorkFlowFilter.selectApp != null) {
            SelectWorkFlowProcessTypeFragment fragment = Bundler.selectWorkFlowProcessTypeFragment(mWorkFlowFilter.selectApp).create();
            fragment.setProjectFilterContainerView(this);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void onFlowTyppClick(int item) {
        // -1 is the select-all value: the app's chosen process is cleared, the first page is told,
        // and the type picker is popped one level.
        if (item == -1) {
            mWorkFlowFilter.selectApp.mSelectedProcess = null;
            if (mWorkFlowCompleteFilterFirstFragment != null) {
                mWorkFlowCompleteFilterFirstFragment.onAppPorcessClick(mWorkFlowFilter.selectApp);
                onBack();
            }
        } else {
            // Any other code opens the process list for this app, restricted to that type, one
            // level above the type picker.
            SelectWorkFlowAppProcessFragment fragment = Bundler.selectWorkFlowAppProcessFragment(mWorkFlowFilter.selectApp.projectId,
                    mWorkFlowFilter.selectApp.appId, mWorkFlowFilter.selectApp, null)
                    .mProcessType(item)
                    .create();
            fragment.setCompeleteContainerView(this);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment).addToBackStack(null).commit();
        }
    }

    public void onProcessClick(WorkFlowProcess process, int mProcessType) {
        if (mWorkFlowFilter.selectApp != null) {
            // Stores both the type and the process on the app, then clears the whole stack, since
            // the process list sits two levels above the first page.
            mWorkFlowFilter.selectApp.mProcessType = mProcessType;
            mWorkFlowFilter.selectApp.mSelectedProcess = process;
            if (mWorkFlowCompleteFilterFirstFragment != null) {
                mWorkFlowCompleteFilterFirstFragment.onAppPorcessClick(mWorkFlowFilter.selectApp);
                runToFirstPage();
            }
        }
    }

}
