package com.lorbedor.presentation.ui.workflow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

/**
 * The finished page of the workflow screen: the items the user handled (to-do type -1), the cc
 * items they read (5) and the finished instances they started (0), each a finished list with the
 * matching filter type of the finished-list filter.
 */
public class WorkFlowFinishedFragment extends BaseFragmentV2 {

    private static final int[] TODO_TYPES = {-1, 5, 0};
    private static final int[] FILTER_TYPES = {WorkFlowFilter.FilterType.ALRAEDY_HANDLE,
            WorkFlowFilter.FilterType.ALRAEDY_LOOK, WorkFlowFilter.FilterType.ALRAEDY_MYCREATED_COMPLETE};

    TabLayout mTabLayout;
    ViewPager mViewPager;

    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    /**
     * This is null until setContainerView is called; page changes before then are not forwarded.
     */
    private NewWorkFlowToDoPagerActivity mContainerView;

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
        return R.layout.fragment_workflow_finished;
    }

    @Override
    protected void setView() {
        mTabLayout = mView.findViewById(R.id.tab_layout);
        mViewPager = mView.findViewById(R.id.view_pager);
        // Clearing first means that a repeated setView rebuilds the three tabs instead of
        // appending three more.
        mFragments.clear();
        mTitles.clear();
        for (int toDoType : TODO_TYPES) {
            mFragments.add(Bundler.newWorkFlowToDoListFragment(toDoType, true).create());
        }
        mTitles.add(getString(R.string.filter_already_handled));
        mTitles.add(getString(R.string.filter_already_looked));
        mTitles.add(getString(R.string.filter_already_mycreate));
        // A limit of 3 for three pages keeps every page attached instead of destroying the ones
        // away from the current tab.
        mViewPager.setOffscreenPageLimit(TODO_TYPES.length);
        mViewPager.setAdapter(new HomePagerAdapter(getActivity(), getChildFragmentManager(), mFragments, mTitles));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mContainerView != null) {
                    mContainerView.onFinishedPageChangeListener(position);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    public void setContainerView(NewWorkFlowToDoPagerActivity containerView) {
        mContainerView = containerView;
    }

    public int getCurrentPosition() {
        // This returns 0 before setView has created the pager, so getCurrentFilterType then
        // reports the first tab's filter type.
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    /**
     * The finished-list filter type (WorkFlowFilter.FilterType) of the tab shown.
     */
    public int getCurrentFilterType() {
        // For example, position 1 gives ALRAEDY_LOOK, matching to-do type 5 and the second title.
        return FILTER_TYPES[getCurrentPosition()];
    }

    /**
     * position indexes mFragments, which holds indexes 0 to 2 after setView. Every entry is
     * created as a NewWorkFlowToDoListFragment, which is what makes the cast hold.
     */
    public void setFilter(int position, WorkFlowFilter filter) {
        ((NewWorkFlowToDoListFragment) mFragments.get(position)).setFilter(filter);
    }

    public void setKeyWords(int position, String keyWords) {
        ((NewWorkFlowToDoListFragment) mFragments.get(position)).setKeyWords(keyWords);
    }
}
