package com.lorbedor.presentation.ui.worksheet;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSearchContainerFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorksheetViewTabActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.INewWorksheetViewTabActivityView;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * A worksheet on a screen of its own (opened from an app's worksheet list, search, messages,
 * widgets, charts and web pages): hosts one NewWorkSheetViewTabFragment, which shows the views as
 * tabs, and a drawer at the end edge with the current view's quick filters. It also shows the
 * company watermark, switches the toolbar for selecting many records (check mode) and passes the
 * title tap (worksheet description) on to the fragment.
 */
public class NewWorkSheetViewTabActivity extends BaseActivityNoShadowV2 implements INewWorksheetViewTabActivityView {

    /**
     * WeakDataHolder key prefix (+ worksheet id) under which the hosts leave the worksheet's fields
     * for the quick-filter panel.
     */
    public static final String QUICK_WORKSHEET_FILTERS_CONTROLS = "quick_worksheet_filters_controls";

    private static final String TAG_TAB_FRAGMENT = "NewWorkSheetViewTabActivity#tab";

    /**
     * Lets a view page watch the raw touches of the screen (the record lists' view contract hands
     * one out; none of the present pages needs one).
     */
    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    @Inject
    INewWorksheetViewTabActivityPresenter mPresenter;

    String mAppId;
    AppWorkSheet mAppWorkSheet;
    String mAppSectionId;
    /** The view to show first; empty for the worksheet's first view. */
    String mCurrentViewId;
    /** 1 normal rows; 3 when opened from a message, a chart or a web page. */
    int mGetType = 1;
    String mShareUrl;
    String mChartId;
    /** Opened from a discussion message: the fragment goes straight to the comments. */
    boolean mIntoComment;

    private DrawerLayout mDrawerLayout;
    private FrameLayout mFlDrawerContainer;

    private NewWorkSheetViewTabFragment mFragment;
    private QuickSearchContainerFragment mQuickSearchContainerFragment;
    private boolean mCheckMode;
    private boolean mMaskShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_view_tab_host;
    }

    @Override
    protected void initInjector() {
        // The launch extras must be in place before setView builds the fragment from them.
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
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mFlDrawerContainer = (FrameLayout) findViewById(R.id.fl_drawer_container);
        if (mAppWorkSheet != null) {
            setTitle(mAppWorkSheet.workSheetName);
        }
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The filters chosen in the drawer go to the current view's list.
                if (mFragment != null) {
                    mFragment.refreshFastFilterData();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (mQuickSearchContainerFragment != null) {
                    mQuickSearchContainerFragment.resetSet();
                }
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerLayout.addDrawerListener(toggle);
        // Swiping opens nothing until a view's filters have been put in the drawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        Fragment restored = getSupportFragmentManager().findFragmentByTag(TAG_TAB_FRAGMENT);
        if (restored instanceof NewWorkSheetViewTabFragment) {
            mFragment = (NewWorkSheetViewTabFragment) restored;
        } else {
            mFragment = Bundler.newWorkSheetViewTabFragment(mAppId, mAppWorkSheet, mAppSectionId).create();
            // The fragment reads these plain fields in its own setup; they come from this
            // screen's launch extras.
            mFragment.mCurrentViewId = mCurrentViewId;
            mFragment.mGetType = mGetType;
            mFragment.mShareUrl = mShareUrl;
            mFragment.mChartId = mChartId;
            mFragment.mIntoComment = mIntoComment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, mFragment, TAG_TAB_FRAGMENT)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void toolbarTextClick() {
        if (mFragment != null) {
            mFragment.toolbarTextClick();
        }
    }

    /**
     * Shows the watermark when the worksheet's company asks for one.
     */
    public void loadCompanyWateMark(String projectId) {
        mPresenter.getCompany(projectId);
    }

    @Override
    public void renderCompany(Company company) {
        if (company != null && company.enabled_watermark && !mMaskShow) {
            Watermark.getInstance().setText(mPresenter.getUserWaterMark())
                    .setTextColor(Watermark.mDefaultColor)
                    .setTextSize(16)
                    .show(this);
            mMaskShow = true;
        }
    }

    /**
     * Puts the quick filters of the given view into the drawer; a filter panel is made again only
     * when the view changed.
     */
    public void setQuickFilterWorkSheetView(WorkSheetView workSheetView, ArrayList<WorksheetTemplateControl> worksheetTemplateControls, AppDetailData appDetailData) {
        if (workSheetView == null || mFragment == null || mAppWorkSheet == null) {
            return;
        }
        WeakDataHolder.getInstance().saveData(QUICK_WORKSHEET_FILTERS_CONTROLS + mAppWorkSheet.workSheetId, worksheetTemplateControls);
        if (mQuickSearchContainerFragment != null && workSheetView.viewId != null
                && workSheetView.viewId.equals(mQuickSearchContainerFragment.getViewid())) {
            return;
        }
        WorkSheetCustomFilterUtil.resetFastFilterItems(workSheetView.mFastFilterItems, worksheetTemplateControls, false);
        boolean hideAdvancedFilter = false;
        String projectId = null;
        int roleType = 0;
        if (mFragment.getWorkSheetDetailInfo() != null) {
            hideAdvancedFilter = mFragment.getWorkSheetDetailInfo().isAdvancedFilterDisabled();
            projectId = mFragment.getWorkSheetDetailInfo().mProjectId;
            roleType = mFragment.getWorkSheetDetailInfo().mRoleType;
        }
        mQuickSearchContainerFragment = Bundler.quickSearchContainerFragment(workSheetView, mAppWorkSheet.workSheetId,
                mAppId, projectId, roleType, false).create();
        mQuickSearchContainerFragment.setHideAdvancedFilter(hideAdvancedFilter);
        mQuickSearchContainerFragment.setContainerView(this);
        mQuickSearchContainerFragment.setAppDetail(appDetailData);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_drawer_container, mQuickSearchContainerFragment)
                .commitAllowingStateLoss();
    }

    public void openDrawer(WorkSheetView workSheetView) {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        // Required quick filters keep the drawer open until they are filled.
        if (workSheetView != null && workSheetView.isFastRequired()) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void closeDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Check mode selects records for batch actions: the up arrow becomes a close icon that leaves
     * the mode again.
     */
    public void changeToCheckMode(boolean isCheckMode) {
        mCheckMode = isCheckMode;
        if (mFragment != null) {
            mFragment.changeToCheckMode(isCheckMode);
        }
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(isCheckMode ? R.drawable.ic_exit_record : R.drawable.btn_back_gray);
        }
    }

    @Override
    public void onBackPressed() {
        if (!checkNeedReturn()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && checkNeedReturn()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back first closes the drawer, then leaves check mode, then lets the current view page go
     * back (Gantt web page); only then the screen closes.
     */
    private boolean checkNeedReturn() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)
                && mDrawerLayout.getDrawerLockMode(Gravity.RIGHT) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            closeDrawer();
            return true;
        }
        if (mCheckMode) {
            changeToCheckMode(false);
            return true;
        }
        return mFragment != null && mFragment.onBackPressed();
    }
}
