/*
 * Shows the transfer screen. The activity gets its presenter from a knowledge component it builds
 * itself, then lays out three fixed pages in a ViewPager with tabs titled from matching string
 * resources.
 */
package com.lorbedor.presentation.ui.knowledge;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.presenter.ITransmissionCenterPresenter;
import com.lorbedor.presentation.ui.knowledge.view.ITransmissionCenterView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The transfer list: running transfers, finished downloads and finished uploads as three pages.
 * The pages are told when they show or hide (setUserVisibleHint), which reloads them and ends a
 * selection left on the other pages.
 */
@RequireBundler
public class TransmissionCenterActivity extends BaseActivityV2 implements ITransmissionCenterView {

    @Inject
    ITransmissionCenterPresenter mPresenter;

    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transmission_center;
    }

    @Override
    protected void initInjector() {
        // A fresh component is built for each activity instance, so the presenter it caches is not
        // shared with another TransmissionCenterActivity. This must run before bindPresenter,
        // which returns mPresenter.
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.load_list);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        final Fragment[] pages = {
                Bundler.loadingFragment().create(),
                Bundler.downloadedFragment().create(),
                Bundler.uploadedFragment().create()};
        // titles[i] names pages[i], so both arrays must keep the same order. titles must also be
        // at least as long as pages, since getPageTitle indexes titles by a position counted from
        // pages.length.
        final int[] titles = {R.string.kc_transfer_loading, R.string.kc_transfer_downloaded, R.string.kc_transfer_uploaded};
        // A limit of 3 keeps the other two pages alive whichever page is shown, so switching tabs
        // does not destroy and recreate them.
        mViewPager.setOffscreenPageLimit(pages.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // The adapter only asks for a page when the fragment manager holds none for that
                // position, so after the activity is recreated the restored fragments are the ones
                // shown.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Builds one tab per adapter page, with text from getPageTitle, and keeps the selected tab
        // and the shown page in step.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
    }
}
