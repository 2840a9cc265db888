/*
 * Shows report charts in a ViewPager, one page per chart, and opens at a chosen index. Before
 * starting the screen, a caller fills the static sReports through setReports. setView copies that
 * list into this instance's mReports under the same lock. The adapter, the page-change listener
 * and initData all read only that copy. The launch extras (index, admin flag, app id) arrive
 * through Bundler.inject in initInjector, and initData relies on mCurrentIndex having been set
 * there.
 */
package com.lorbedor.presentation.ui.worksheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * The charts of a custom page, one a page, swiped through, starting at the one tapped. The page
 * hands its charts over with {@link #setReports(List)} just before it starts this screen (they are
 * too many and too large for the intent).
 */
public class CustomPageReportListViewPagerActivity extends BaseActivityV2 {

    /**
     * Shared by every instance and never cleared after a copy. An instance started without a fresh
     * setReports call shows whatever the last call left here.
     */
    private static final List<WorkSheetReport> sReports = new ArrayList<>();

    int mCurrentIndex;
    boolean mIsAdminOrOwner;
    String mAppId;

    /**
     * Each instance keeps its own copy, so a later setReports call for another screen does not
     * change the pages of a pager that is already open.
     */
    private final List<WorkSheetReport> mReports = new ArrayList<>();
    private ViewPager mViewPager;

    /** The charts the next start of this screen shows. */
    public static void setReports(List<WorkSheetReport> reports) {
        // Takes the same lock that setView holds while copying, so a copy never sees a list that
        // is only half replaced.
        synchronized (sReports) {
            sReports.clear();
            // A null argument leaves the list empty, which gives a pager with zero pages.
            if (reports != null) {
                sReports.addAll(reports);
            }
        }
    }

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
        // Returns no presenter; the charts come from setReports, not from a load.
        return null;
    }

    @Override
    protected void setView() {
        synchronized (sReports) {
            mReports.addAll(sReports);
        }
        setTitle(R.string.ws_statistics);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Only the visible page is resumed. The state adapter keeps only the saved state of pages
        // out of range, so getItem may be called again and builds a new detail fragment from the
        // report at that position.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return Bundler.workSheetReportDetailFragment(mReports.get(position), null).create();
            }

            @Override
            public int getCount() {
                return mReports.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mReports.get(position).name;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle(mReports.get(position).name);
            }
        });
    }

    @Override
    protected void initData() {
        // Ignores an index outside the list. For example, index 3 with 2 reports, or the default 0
        // with no reports, leaves the pager at page 0 and the title at the statistics string.
        if (mCurrentIndex >= 0 && mCurrentIndex < mReports.size()) {
            // false jumps straight to the page, with no swipe animation.
            mViewPager.setCurrentItem(mCurrentIndex, false);
            setTitle(mReports.get(mCurrentIndex).name);
        }
    }

    /** The charts shown, in page order. */
    public List<WorkSheetReport> getReports() {
        return mReports;
    }
}
