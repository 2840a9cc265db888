/*
 * Assembles the tab list in setView before any view is touched: the extras list wins, and the
 * shared holder is the fallback. Each field is then republished under a per-field key, because a
 * tab's fragment is built with only the field id. The adapter reads mControls for the count, the
 * titles and the fragment arguments, so the list must be complete before setAdapter. The title
 * follows the selected page: it is set once by hand for the starting page and afterwards by the
 * page listener.
 */
package com.lorbedor.presentation.ui.worksheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * The records linked to a record, one tab per relation field (the record screen leaves its
 * relation fields under "mRelevanceControls"; the extras may carry them too), starting on the tab
 * that was tapped. Each tab is a WorkSheetRelevanceRowListFragment.
 */
public class WorkSheetRelevanceRowListActivity extends BaseActivityV2 {

    String mWorkSheetId;
    String mRowId;
    ArrayList<WorksheetTemplateControl> mRelevanceControls;
    boolean mHasPermission;
    String mProjectId;
    int mCurrentItem;
    String mAppId;
    String mViewId;
    String mInstanceId;
    String mWorkId;
    /**
     * Stays true unless the launch extras carry the key, because Parser.into overwrites only
     * present keys; mNeedUploadData behaves the same way.
     */
    boolean mNeedLoadFromNet = true;
    boolean mNeedUploadData = true;
    boolean mIsDropDown;

    /**
     * Position n in the pager is element n here; when neither source supplies a list this stays
     * empty and the pager has zero tabs.
     */
    private final List<WorksheetTemplateControl> mControls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_tabs;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setView() {
        // An empty extras list counts as absent, so the holder is consulted both when the key was
        // missing and when an empty list was sent.
        if (mRelevanceControls != null && !mRelevanceControls.isEmpty()) {
            mControls.addAll(mRelevanceControls);
        } else {
            Object controls = WeakDataHolder.getInstance().getData("mRelevanceControls");
            // instanceof also rejects null, so a missing holder entry leaves mControls empty.
            if (controls instanceof List) {
                mControls.addAll((List<WorksheetTemplateControl>) controls);
            }
        }
        // each tab reads its field back under "control" + its id
        for (WorksheetTemplateControl c : mControls) {
            // Two fields with the same id share one key, so the later one wins.
            WeakDataHolder.getInstance().saveData("control" + c.mControlId, c);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and
        // the state adapter may destroy off-screen pages and rebuild them through getItem.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return Bundler.workSheetRelevanceRowListFragment(mWorkSheetId, mRowId, mControls.get(position).mControlId,
                        mHasPermission, mProjectId, mAppId, mViewId).mInstanceId(mInstanceId).mWorkId(mWorkId)
                        .mNeedLoadFromNet(mNeedLoadFromNet).mNeedUploadData(mNeedUploadData).create();
            }

            @Override
            public int getCount() {
                return mControls.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mControls.get(position).mControlName;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Rejects an index outside the list, for example 3 with two tabs or 0 with none; the pager
        // then stays on its first page and no title is set here.
        if (mCurrentItem >= 0 && mCurrentItem < mControls.size()) {
            viewPager.setCurrentItem(mCurrentItem, false);
            // Set by hand because the listener is attached below, after this call, and so never
            // sees the initial selection.
            setTitle(mControls.get(mCurrentItem).mControlName);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle(mControls.get(position).mControlName);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
