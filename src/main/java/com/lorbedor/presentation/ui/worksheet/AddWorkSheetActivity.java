/*
 * Shows template tabs in a ViewPager: a fixed first tab for all templates, then one tab per
 * industry. setView builds the tab list and the pager adapter. initData asks the presenter for the
 * industries, and renderIndustries swaps them into the shared mIndustries list behind that
 * adapter. Each tab is an AddWorksheetFragment made from this screen's class, mId and the tab's
 * industry id.
 */
package com.lorbedor.presentation.ui.worksheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.IndustryEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IAddWorksheetView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Adding a worksheet from the worksheet module: the templates, one tab for all and one per
 * industry (AddWorksheetFragment lists them; a tap opens CreateEmptyWorksheetActivity).
 */
public class AddWorkSheetActivity extends BaseActivityV2 implements IAddWorksheetView {

    @Inject
    IAddWorksheetPresenter mPresenter;

    /**
     * Package-private so AddWorkSheetActivityBundler's Parser.into can assign them from the launch
     * extras.
     */
    Class mClass;
    String mId;

    /**
     * The adapter reads this list on every call, so it must change only together with
     * notifyDataSetChanged; index 0 is the null all-templates entry.
     */
    private final List<IndustryEntity> mIndustries = new ArrayList<>();
    private FragmentStatePagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_tabs;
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
        setTitle(R.string.ws_add_worksheet);
        // The first tab lists every template (no industry).
        mIndustries.add(null);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the selected tab's fragment reach
        // RESUMED; the others stay at STARTED.
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                IndustryEntity industry = mIndustries.get(position);
                // The null entry at index 0 gives a null industry id, so the all tab gets no
                // industry.
                return Bundler.addWorksheetFragment(AddWorkSheetActivity.class, mId, industry != null ? industry.id : null).create();
            }

            @Override
            public int getCount() {
                return mIndustries.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                IndustryEntity industry = mIndustries.get(position);
                return industry != null ? industry.name : getString(R.string.ws_templates_all);
            }
        };
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        mPresenter.getIndustries();
    }

    @Override
    public void renderIndustries(ArrayList<IndustryEntity> industries) {
        // Drops everything after the all entry and keeps index 0; e.g. [null, A, B] with a new
        // list [C] becomes [null, C]. This needs setView to have added that entry first.
        mIndustries.subList(1, mIndustries.size()).clear();
        mIndustries.addAll(industries);
        mAdapter.notifyDataSetChanged();
    }
}
