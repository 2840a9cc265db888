/*
 * Pages through a worksheet's charts. initInjector applies the launch extras and injection.
 * setView builds a state pager adapter backed by mReports, and initData asks the presenter for the
 * worksheet's charts. renderReports then refills mReports, notifies the adapter and jumps to
 * mCurrentIndex. The title always follows the chart name of the selected page.
 */
package com.lorbedor.presentation.ui.worksheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailViewPagerPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetReportDetailViewPagerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The charts of a worksheet one per page, full screen, starting at the one tapped in the list.
 */
public class WorkSheetReportDetailViewPagerActivity extends BaseActivityV2 implements IWorkSheetReportDetailViewPagerView {

    @Inject
    IWorkSheetReportDetailViewPagerPresenter mPresenter;

    /**
     * Comes from the launch extras. It is used to load the reports and is also handed to every
     * page's fragment.
     */
    String mWorkSheetId;
    boolean mIsPersonal;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    /** How many charts the list had loaded. */
    int mLoadedSize;
    /**
     * Page to open once the reports arrive. It is ignored when it falls outside the loaded list.
     */
    int mCurrentIndex;

    private final List<WorkSheetReport> mReports = new ArrayList<>();
    private ViewPager mViewPager;
    private FragmentStatePagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_view_pager;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_statistics);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Pages are built on demand from mReports, so the list must be refilled before
        // notifyDataSetChanged. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page
        // is resumed.
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return Bundler.workSheetReportDetailFragment(mReports.get(position), mWorkSheetId).create();
            }

            @Override
            public int getCount() {
                return mReports.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mReports.get(position).name;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Keeps the title in step with the page the user swipes to.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle(mReports.get(position).name);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getReports(mWorkSheetId);
    }

    @Override
    public void renderReports(List<WorkSheetReport> reports) {
        mReports.clear();
        if (reports != null) {
            mReports.addAll(reports);
        }
        // Called before setCurrentItem so the pager already has the new count. With an empty list
        // the index check below fails and no page is selected.
        mAdapter.notifyDataSetChanged();
        if (mCurrentIndex >= 0 && mCurrentIndex < mReports.size()) {
            // Passing false skips the scroll animation, so an mCurrentIndex of 3 shows the fourth
            // chart at once.
            mViewPager.setCurrentItem(mCurrentIndex, false);
            setTitle(mReports.get(mCurrentIndex).name);
        }
    }
}
