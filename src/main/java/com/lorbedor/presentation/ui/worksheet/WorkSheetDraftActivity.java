/*
 * Hosts a worksheet's drafts in a ViewPager2 with tabs. The first page is either a web page
 * showing the draft list or a native draft list, chosen by H5StartConfigUtils. An offline-records
 * page is added as a second tab when the presenter allows it. Launch arguments arrive in the @Arg
 * fields, and the presenter comes through Dagger. The views are bound by ButterKnife. mFragments
 * and mTitles are filled in step by position, and they feed the adapter and the tab labels. The
 * selected page index is tracked so the back key can be routed to the draft page's own handling.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.WebViewFragment;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetDraftFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetDraftActivityView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import javax.inject.Inject;

public class WorkSheetDraftActivity extends BaseActivityNoShadowV2 implements IWorkSheetDraftActivityView {

    @Inject
    IWorkSheetDraftActivityPresenter mPresenter;
    @Arg
    public String mAppId;

    @Arg
    String mWorksheetId;
    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    Class mFromClass;
    @Arg
    String worksheetViewid;

    TabLayout mTabLayout;
    ViewPager2 mViewPager;

    /**
     * Parallel to mTitles: index i here is the page whose tab label is mTitles.get(i).
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private FragmentStateAdapter mPagerAdapter;
    private WorkSheetDraftFragment mDraftFragment;
    private WebViewFragment mDraftH5Fragment;
    private OfflineRecordListFragment mOfflineRecordFragment;

    /**
     * Updated by onPageSelected. Index 0 is always the draft page, whichever kind was built.
     */
    private int mCurrentPos = 0;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setShadowViewVisible(true);
        initFragment();
        // createFragment returns the instances built in initFragment instead of new ones, so the
        // activity's references like mDraftFragment stay the fragments actually shown.
        mPagerAdapter = new FragmentStateAdapter(this) {

            @Override
            public int getItemCount() {
                return mFragments != null ? mFragments.size() : 0;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // Labels each tab from mTitles at the same position; this works only while mTitles and
        // mFragments have the same size.
        TabLayoutMediator mTabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTitles.get(position));
            }
        });
        mTabLayoutMediator.attach();
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * With offline shown, two pages give the title draft_data_hub and visible tabs. Otherwise the
     * single draft page gives the title draft and the tab bar is hidden.
     */
    private void initFragment() {
        mTitles.add(res().getString(R.string.draft));
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            mDraftH5Fragment = Bundler.webViewFragment(NetConstant.getH5DraftUrl(mAppId, mWorksheetId), WorkSheetDraftActivity.class, null).create();
            mFragments.add(mDraftH5Fragment);
        } else {
            mDraftFragment = Bundler.workSheetDraftFragment(mAppId, mWorksheetId, mClass, mId, mFromClass, worksheetViewid).create();
            // Hands the draft fragment this activity as its container, through which it can reach
            // methods such as setViewPagerTabEnabled.
            mDraftFragment.setContainerView(this);
            mFragments.add(mDraftFragment);
        }

        // Adds the title and the fragment together so positions in both lists stay matched.
        if (mPresenter.isShowOffline(mWorksheetId)) {
            mOfflineRecordFragment = Bundler.offlineRecordListFragment(mWorksheetId).create();
            mOfflineRecordFragment.hideAdd();
            mTitles.add(res().getString(R.string.offline_save));
            mFragments.add(mOfflineRecordFragment);
        }
        setTitle(mFragments.size() > 1 ? R.string.draft_data_hub : R.string.draft);
        mTabLayout.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    /**
     * On the draft page, the native fragment handles back itself. The web page first steps back
     * through its history and leaves the screen only when it has none. Other pages use the default
     * behavior.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentPos == 0) {
            if (mDraftFragment != null) {
                mDraftFragment.onBackPressed();
            } else if (mDraftH5Fragment != null) {
                if (mDraftH5Fragment.canGoBack()) {
                    mDraftH5Fragment.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key through onBackPressed and consumes it, so both paths share
        // the draft-page handling above.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mTabLayout and mViewPager; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_draft;
    }

    /**
     * Turns off both swiping and the tab bar together, so the user cannot leave the current page
     * by either route.
     */
    public void setViewPagerTabEnabled(boolean enable) {
        mViewPager.setUserInputEnabled(enable);
        mTabLayout.setEnabled(enable);
    }

}
