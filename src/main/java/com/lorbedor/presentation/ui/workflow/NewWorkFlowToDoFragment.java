package com.lorbedor.presentation.ui.workflow;

import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.event.EventEntityReadClear;
import com.lorbedor.presentation.ui.workflow.event.EventFlowApprovalSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventFlowInputSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventRefreshWorkFlowTodoCount;
import com.lorbedor.presentation.ui.workflow.event.EventRegreshWorkFlowCount;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoActivityView;
import com.lorbedor.presentation.util.view.DisplayUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class NewWorkFlowToDoFragment extends BaseFragmentV2 implements INewWorkFlowToDoActivityView {

    @Inject
    INewWorkFlowToDoActivityPresenter mPresenter;
    ViewPager mViewPager;
    TabLayout mTabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private HomePagerAdapter mPagerAdapter;
    private NewWorkFlowToDoListFragment mMyCreateFragment;
    private NewWorkFlowToDoListFragment mWaitApprovalFragment;
    private NewWorkFlowToDoListFragment mWaitInputFragment;
    private NewWorkFlowToDoListFragment mWaitLookFragment;

    List<String> mFragmentTitles = new ArrayList<>();
    WorkFlowUnreadCount mWorkFlowUnreadCount;
    int selectIndex = 0;
    View mShadowView;
    private NewWorkFlowToDoPagerActivity mContainerView;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);

        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_workflow_todo;
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        if (mWorkFlowUnreadCount == null) {
            mWorkFlowUnreadCount = new WorkFlowUnreadCount();
        }
        mShadowView.setVisibility(View.GONE);
        ViewCompat.setElevation(mTabLayout, DisplayUtil.dip2px(getActivity(), 3));

        mWaitApprovalFragment = Bundler.newWorkFlowToDoListFragment(4, false).mWorkFlowUnreadCount(mWorkFlowUnreadCount).create();
        mFragments.add(mWaitApprovalFragment);

        mWaitInputFragment = Bundler.newWorkFlowToDoListFragment(3, false).mWorkFlowUnreadCount(mWorkFlowUnreadCount).create();
        mFragments.add(mWaitInputFragment);

        mWaitLookFragment = Bundler.newWorkFlowToDoListFragment(5, false).mWorkFlowUnreadCount(mWorkFlowUnreadCount).create();
        mFragments.add(mWaitLookFragment);

        mFragmentTitles.add(getApprovalString());
        mFragmentTitles.add(getInputString());
        mFragmentTitles.add(getToDoLookString());
        mViewPager.setOffscreenPageLimit(3);

        mPagerAdapter = new HomePagerAdapter(getActivity(), getChildFragmentManager(), mFragments, mFragmentTitles);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(selectIndex);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    if (!((NewWorkFlowToDoPagerActivity) context()).getBottomBtnGroupState()) {
                        ((NewWorkFlowToDoPagerActivity) context()).showOrCloseBottomBtnGroup(true);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    if (!((NewWorkFlowToDoPagerActivity) context()).getBottomBtnGroupState()) {
                        ((NewWorkFlowToDoPagerActivity) context()).showOrCloseBottomBtnGroup(true);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    util().preferenceManager().uPut("install_app_project_id", "");
                }
                if (mContainerView != null) {
                    mContainerView.onTodoPageChangeListener(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getWorkFlowCount();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_my_flow_done, menu);
        menu.findItem(R.id.menu_finished).setTitle(Html.fromHtml("<font color='#2196f3'>" + res().getString(R.string.finished) + "</font>"));
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEventEntityReadClear(EventEntityReadClear event) {
        mPresenter.getWorkFlowCount();
    }

    @Subscribe
    public void onEventRefreshWorkFlowTodoCount(EventRefreshWorkFlowTodoCount event) {
        mPresenter.getWorkFlowCount();
    }

    @Subscribe
    public void onEventFlowApprovalSubmit(EventFlowApprovalSubmit event) {
        mPresenter.getWorkFlowCount();
    }

    @Subscribe
    public void onEventFlowInputSubmit(EventFlowInputSubmit event) {
        mPresenter.getWorkFlowCount();
    }

    @Subscribe
    public void onEventFlowRefreshTabCount(WorkFlowUnreadCount workFlowUnreadCount) {
        mPresenter.getWorkFlowCount();
    }

    @Override
    public void refreshTabCount(WorkFlowUnreadCount workFlowUnreadCount) {
        // 刷新待办tab标题
        mWorkFlowUnreadCount = workFlowUnreadCount;
        MDEventBus.getBus().post(new EventRegreshWorkFlowCount(mWorkFlowUnreadCount));
        try {
            mTabLayout.getTabAt(0).setText(getApprovalString());
            mTabLayout.getTabAt(1).setText(getInputString());
            mTabLayout.getTabAt(2).setText(getToDoLookString());
            for (Fragment fragment : mFragments) {
                if (fragment instanceof NewWorkFlowToDoListFragment) {
                    ((NewWorkFlowToDoListFragment) fragment).setWorkFlowUnreadCount(workFlowUnreadCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getToDoString() {
        return mWorkFlowUnreadCount.getToDoCountRemoveLook() == 0 ? getString(R.string.work_flow_todo_tab) : getString(R.string.work_flow_todo_num_tab, mWorkFlowUnreadCount.getToDoCountRemoveLook());
    }

    private String getApprovalString() {
        return mWorkFlowUnreadCount.getWaitApprovalCount() == 0 ? getString(R.string.workflow_wait_approval_tab) : getString(R.string.workflow_wait_approval_num, mWorkFlowUnreadCount.getWaitApprovalCount());
    }

    private String getInputString() {
        return mWorkFlowUnreadCount.getWaitInputCount() == 0 ? getString(R.string.workflow_wait_input_tab) : getString(R.string.workflow_wait_input_num, mWorkFlowUnreadCount.getWaitInputCount());
    }

    private String getToDoLookString() {
        return mWorkFlowUnreadCount.mWaitLook == 0 ? getString(R.string.work_flow_wait_look_tab) : getString(R.string.work_flow_wait_look_num_tab, mWorkFlowUnreadCount.mWaitLook);
    }

    private String getToDoMyCreateString() {
        return mWorkFlowUnreadCount.mMyCreateCount == 0 ? getString(R.string.work_flow_my_create_tab) : getString(R.string.work_flow_my_create_num_tab, mWorkFlowUnreadCount.mMyCreateCount);
    }


    /**
     * 设置父容器
     */
    public void setContainerView(NewWorkFlowToDoPagerActivity containerView) {
        mContainerView = containerView;
    }

    /**
     * 设置批量操作状态
     *
     * @param isTaskAll 条目是否全部处于批量状态
     */
    public void setIsTaskAll(boolean isTaskAll) {
        mWaitApprovalFragment.setIsBatchSel(isTaskAll);
    }

    /**
     * 设置全选状态
     *
     * @param isSelAll 是否选中所有
     */
    public void setSelectAllStatue(boolean isSelAll) {
        mWaitApprovalFragment.setIsSelectAll(isSelAll);
    }

    /**
     * 根据不同的位置设置对应fragment的筛选条件
     */
    public void setFragmentFilterByPosition(int position, WorkFlowFilter workFlowFilter) {
        switch (position) {
            case 0:
                mWaitApprovalFragment.setFilter(workFlowFilter);
                break;
            case 1:
                mWaitInputFragment.setFilter(workFlowFilter);
                break;
            case 2:
                mWaitLookFragment.setFilter(workFlowFilter);
                break;
            default:
                break;
        }
    }

    public void setKeyWords(int position, String keyWords) {
        switch (position) {
            case 0:
                mWaitApprovalFragment.setKeyWords(keyWords);
                break;
            case 1:
                mWaitInputFragment.setKeyWords(keyWords);
                break;
            case 2:
                mWaitLookFragment.setKeyWords(keyWords);
                break;
            default:
                break;
        }
    }
}
