package com.lorbedor.presentation.ui.worksheet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppDetailDataWorksheetData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.event.EventEditAppDetailInfo;
import com.lorbedor.presentation.ui.app.fragment.AppDetailFragment;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.worksheet.event.EventRefreshCalendarTab;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterDialogFragment;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts one ViewPager page per visible worksheet view, with tabs, filter, view-all and add-record
 * controls. The presenter drives it through the render callbacks.
 */
public class NewWorkSheetViewTabFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewTabView {
    private WorksheetRecordListEntity firstEntity;
    private HomePagerAdapter mAdapter;
    private AppDetailData mAppDetailData;
    String mAppId;
    private Object mContainer;
    String mCurrentViewId;
    private String mFilterId;
    private int mFloatingButtonsExtraBottomOffset;
    boolean mIntoComment;
    private boolean mIsMy;
    private boolean mIsUnread;
    ImageView mIvFilter;
    ImageView mIvViewAll;
    TabLayout mTabLayout;
    private WorksheetTemplateEntity mTemplateEntity;
    DrawableBoundsTextView mTvAddRecord;
    ControllableScrollViewPager mViewPager;
    private WorkSheetDetail mWorkSheetDetailInfo;
    private String mWorkSheetId;
    private WorkSheetView mWorkSheetView;
    private ArrayList<WorksheetTemplateControl> newControls;
    private int tabTitleNormalColor;
    private int tabTitleSelectedColor;
    private List<Fragment> mFragments = new ArrayList();
    private List<String> mTitles = new ArrayList();
    private ArrayList<WorkSheetView> mWorkSheetViews = new ArrayList<>();
    private ArrayList<Integer> mOpenIndexList = new ArrayList<>();
    private ArrayList<WorkSheetFilterList> mWorkSheetFilters = null;
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    private String mNewAddFilterListId;
    private ArrayList<WorkSheetControlPermission> mControlPermissions = new ArrayList<>();
    @Inject
    INewWorkSheetViewTabPresenter mPresenter;
    private int mCurrentIndex = 0;
    private WorkSheetFilterDialogFragment mFilterDialogFragment;
    private boolean mHasError = false;
    LinearLayout mLlBottomActionBar;

    @Override
    public void renderWorkSheetDetail(AppDetailDataWorksheetData data) {
        mWorkSheetDetailInfo = data.mWorkSheetDetail;
        getActivity().invalidateOptionsMenu();
        // mAppDetailData is assigned before checkIsAppFixed runs. When that check returns true,
        // the rest of the render is skipped, and mHasError is not reset.
        mAppDetailData = data.mAppDetailData;
        if (checkIsAppFixed()) {
            return;
        }
        mHasError = false;
        if (getActivity() != null && getActivity() instanceof NewWorkSheetViewTabActivity) {
            ((NewWorkSheetViewTabActivity) getActivity()).loadCompanyWateMark(mWorkSheetDetailInfo.mProjectId);
        }
        WorksheetRecordListEntity entity = new WorksheetRecordListEntity();
        // These are two separate shallow list copies. addSystemControls then extends only
        // mShowControls, leaving mStageShowControls and the template list untouched.
        entity.mShowControls = (ArrayList) mWorkSheetDetailInfo.template.mControls.clone();
        entity.mStageShowControls = (ArrayList) mWorkSheetDetailInfo.template.mControls.clone();
        WorkSheetControlUtils.addSystemControls(entity.mShowControls);
        firstEntity = entity;
        mWorkSheetDetailInfo.parseSwitch();
        refreshTabLayoutStyle();
        mAppId = mWorkSheetDetailInfo.appId;
        refreshTvAddRecordShow();
        if (getActivity() instanceof NewWorkSheetViewTabActivity) {
            getActivity().setTitle(mWorkSheetDetailInfo.mName);
        }
        mTemplateEntity = mWorkSheetDetailInfo.template;
        if (mWorkSheetDetailInfo.template.mControls != null) {
            // Each control is cloned, so newControls is a snapshot that later edits to template
            // controls cannot reach. initTmplateControls rebuilds the template list from it.
            newControls = new ArrayList<>();
            for (WorksheetTemplateControl control : mWorkSheetDetailInfo.template.mControls) {
                newControls.add(control.clone());
            }
        }
        refreshDesc();
        mControlPermissions = data.controlPermissions;
        // newControls and mControlPermissions must be set before this call, because
        // renderWorkSheetViews builds pages and template snapshots from them.
        renderWorkSheetViews(mWorkSheetDetailInfo.mWorkSheetViews);
        // Jump to the view that was requested when the page was opened
        if (!TextUtils.isEmpty(mCurrentViewId)) {
            for (WorkSheetView view : mWorkSheetViews) {
                if (view.viewId.equals(mCurrentViewId)) {
                    mCurrentIndex = mWorkSheetViews.indexOf(view);
                    mViewPager.setCurrentItem(mCurrentIndex);
                    break;
                }
            }
        }
        // Records the page shown on first render.
        mOpenIndexList.add(Integer.valueOf(mViewPager.getCurrentItem()));
        mTvAddRecord.setText(mWorkSheetDetailInfo.getCreateWorkSheetName());
        if (mIntoComment && mWorkSheetDetailInfo != null) {
            intoCommentActivity();
        }
    }

    private boolean shouldOffsetForRoleDebugBar() {
        if (!isAppDetailParentActivity()) {
            return false;
        }
        AppDetailData appDetailData = this.mAppDetailData;
        return (appDetailData != null && appDetailData.mShowMode == 2) && isRoleDebugBarVisible();
    }

    private boolean isRoleDebugBarVisible() {
        if (getActivity() instanceof AppDetailActivity) {
            return ((AppDetailActivity) getActivity()).isRoleDebugBarVisible();
        }
        if (this.mContainer instanceof AppDetailFragment) {
            return ((AppDetailFragment) this.mContainer).isRoleDebugBarVisible();
        }
        return false;
    }

    public boolean isAddRecordShow() {
        return mTvAddRecord.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
        if (mWorkSheetDetailInfo != null) {
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetDetailInfo.mWorksheetId, null);
            WeakDataHolder.getInstance().clearKeyAndData(WeakDataKey.WorkSheetDetailCache + this.mWorkSheetId);
        }
        WeakDataHolder.getInstance().saveData("AppDetailData" + mAppId, null);
        WeakDataHolder.getInstance().clearKeyAndData("WorkSheetControlRules" + this.mWorkSheetId);
        WeakDataHolder.getInstance().clearKeyAndData("WorkSheetQuerys" + this.mWorkSheetId);
    }

    public String handleWorksheetName(WorkSheetView workSheetView) {
        return new StringBuilder(workSheetView.name).toString();
    }

    public int getFloatingButtonsExtraBottomOffset() {
        return mFloatingButtonsExtraBottomOffset;
    }

    public void refreshBottomFloatingButtonsOffset() {
        if (mTvAddRecord == null) {
            return;
        }
        // Example: a 16px item margin plus a 40px debug-bar offset gives a 56px bottom margin.
        // Without the bar, the offset is 0.
        int offset = shouldOffsetForRoleDebugBar() ? res().getDimensionPixelSize(R.dimen.role_debug_bar_offset) : 0;
        mFloatingButtonsExtraBottomOffset = offset;
        View parent = (View) mTvAddRecord.getParent();
        if (parent != null) {
            // The parent's layout params must be MarginLayoutParams, or this cast fails.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
            lp.bottomMargin = res().getDimensionPixelSize(R.dimen.md_item_margin_medium) + offset;
            parent.setLayoutParams(lp);
        }
        if (mViewPager != null) {
            // The current page adjusts its own bottom icon margin to the new offset.
            INewWorkSheetViewRecordListView fragmentByIndex = getFragmentByIndex(mViewPager.getCurrentItem());
            if (fragmentByIndex != null) {
                fragmentByIndex.makeFullIconMarginBottom();
            }
        }
    }

    public void refreshTvAddRecordShow() {
        INewWorkSheetViewRecordListView currentFragment = getFragmentByIndex(mViewPager.getCurrentItem());
        boolean isViewError = false;
        if (currentFragment != null) {
            isViewError = getFragmentByIndex(mViewPager.getCurrentItem()).isViewError();
        }
        // View type 6 in single-detail mode never shows the add button, whatever the permissions.
        if (getCurrentWroksheetView() != null && getCurrentWroksheetView().viewType == 6 && getCurrentWroksheetView().isSingleDetailView()) {
            mTvAddRecord.setVisibility(View.GONE);
        } else if (mWorkSheetDetailInfo.isSwitchEmpty()) {
            mTvAddRecord.setVisibility(mWorkSheetDetailInfo.allowAdd && isViewError == (Boolean) false ? View.VISIBLE : View.GONE);
        } else {
            mTvAddRecord.setVisibility((!mWorkSheetDetailInfo.allowAdd || !mWorkSheetDetailInfo.mSwitchCreateRowOpen || isViewError != false) ? View.GONE : View.VISIBLE);
        }
        // Runs after visibility changes so the offset matches the button state.
        refreshBottomFloatingButtonsOffset();
    }

    /**
     * An empty list counts as all hidden, since 0 hidden equals size 0. A null list returns false.
     */
    public boolean isAllViewHide() {
        ArrayList<WorkSheetView> arrayList = mWorkSheetViews;
        boolean isAllViewHide = false;
        if (arrayList != null) {
            int hideNum = 0;
            for (WorkSheetView workSheetView : arrayList) {
                if (!workSheetView.isViewShowHide()) {
                    hideNum++;
                }
            }
            if (mWorkSheetViews.size() == hideNum) {
                isAllViewHide = true;
            }
        }
        return isAllViewHide;
    }


    @Override
    public void renderWorkSheetViews(ArrayList<WorkSheetView> workSheetViews) {
        // Cleared first so re-rendering does not append duplicate pages and titles.
        mFragments.clear();
        mTitles.clear();
        int hideNum = 0;
        if (workSheetViews != null) {
            for (WorkSheetView workSheetView : workSheetViews) {
                if (!workSheetView.isViewShowHide()) {
                    ++hideNum;
                }
            }
        }
        mWorkSheetViews = workSheetViews;
        WorkSheetControlUtils.handleWorksheetViewFilterNames(mWorkSheetViews, mWorkSheetDetailInfo, getActivity());
        // An empty list, or one with every view hidden, hides the bottom bar and shows a message.
        // Non-admins also lose the view-all icon here.
        if (mWorkSheetViews == null || mWorkSheetViews.isEmpty() || mWorkSheetViews.size() == hideNum) {
            mLlBottomActionBar.setVisibility(View.GONE);
            showMsg(R.string.no_worksheet_views);
            if (!isAdminOrOnwer()) {
                mIvViewAll.setVisibility(View.GONE);
            }
        }
        // Admins and owners always get the view-all icon, even when no view is visible.
        if (isAdminOrOnwer()) {
            mIvViewAll.setVisibility(View.VISIBLE);
        }
        int openIndex = 0;
        // Id of the view last opened for this worksheet
        String openViewId = util().preferenceManager().uGet(mWorkSheetId, "");
        int newIndex = 0;
        for (WorkSheetView view : mWorkSheetViews) {
            if (!view.isViewShowHide()) {
                continue;
            }
            // Stores a fresh template snapshot under the app and worksheet key. The same key is
            // rewritten for each visible view.
            WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId, initTmplateControls());
            // The first visible view becomes mWorkSheetView.
            if (newIndex == 0) {
                mWorkSheetView = view;
            }
            mFragments.add(createFragment(view));
            newIndex++;
            mTitles.add(handleWorksheetName(view));
            try {
                if (!TextUtils.isEmpty(openViewId) && view.viewId.equals(openViewId)) {
                    // This is a position in mWorkSheetViews, with hidden views included.
                    openIndex = mWorkSheetViews.indexOf(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mAdapter = new HomePagerAdapter(getActivity(), getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the total number of views, so every page stays alive instead of being
        // recreated on swipe.
        mViewPager.setOffscreenPageLimit(mWorkSheetViews.size());
        mTabLayout.setupWithViewPager(mViewPager);
        setUpTabBadge();
        try {
            if (mCurrentIndex < mWorkSheetViews.size()) {
                mViewPager.setCurrentItem(mCurrentIndex);
            }
            // An openIndex of 0 cannot be told apart from "not found". Either way the first page
            // is kept.
            if (openIndex != 0) {
                mCurrentIndex = openIndex;
                mViewPager.setCurrentItem(mCurrentIndex);
                refreshOffLimit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                mCurrentIndex = index;
                // Persists the selected view id so that line 266 restores it the next time this
                // worksheet opens.
                util().preferenceManager().uPut(mWorkSheetId, mWorkSheetViews.get(index).viewId);
            }
        });
        refreshTopRowNum();
        refreshCalendarIconShow();
        refreshQuickSearchShow();
        refreshNavGroupShow();
        refreshGunterTopBarShow();
        refreshFilterButtonShow();
        refreshBottomFloatingButtonsOffset();
        refreshFilterIcon();
        onCalendarSelect(null, false);
    }

    @Subscribe
    public void onEventRefreshCalendarTab(EventRefreshCalendarTab event) {
        // Events for other worksheets are ignored.
        if (event.worksheetId.equals(mWorkSheetId)) {
            refreshCalendarIconShow();
            refreshQuickSearchShow();
            refreshNavGroupShow();
            refreshFilterButtonShow();
        }
    }

    /**
     * Only view types 0, 1, 3 and 4 take part in filter-button logic. For other types,
     * refreshFilterButtonShow leaves the icon as it is.
     */
    private boolean isFilterSupportedViewType() {
        WorkSheetView currentWorkSheetView = getCurrentWroksheetView();
        if (currentWorkSheetView == null) {
            return false;
        }
        int viewType = getCurrentWroksheetView().viewType;
        return viewType == 0
                || viewType == 3
                || viewType == 1
                || viewType == 4;
    }

    private void refreshFilterButtonShow() {
        if (!isFilterSupportedViewType()) {
            return;
        }
        // This only hides the button and never makes it visible again.
        if (mWorkSheetDetailInfo != null && !mWorkSheetDetailInfo.shouldShowFilterButton(getCurrentWroksheetView())) {
            mIvFilter.setVisibility(View.GONE);
        }
    }

    private void setUpTabBadge() {
        for (int i = 0; i < mFragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    // The previous custom view is detached from its parent before a newly inflated
                    // one replaces it.
                    ViewParent parent = customView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(customView);
                    }
                }

                tab.setCustomView(getCustomView(i));
            }
        }
    }

    public View getCustomView(int position) {
        // With a null root, layout params declared on the layout's root element are not applied.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.custom_worksheet_tab, null);
        TextView tv = v.findViewById(R.id.tv_name);
        if (isAppDetailParentActivity()) {
            int color;
            if (mViewPager.getCurrentItem() == position) {
                color = tabTitleSelectedColor;
                // A color of 0 means no theme color is set, so the white fallbacks are used.
                if (color == 0) {
                    color = res().getColor(R.color.white);
                }
            } else {
                color = tabTitleNormalColor;
                if (color == 0) {
                    color = res().getColor(R.color.white_alpha70);
                }
            }

            tv.setTextColor(color);
        } else {
            if (mViewPager.getCurrentItem() == position) {
                tv.setTextColor(res().getColor(R.color.blue_lorbedor));
            } else {
                tv.setTextColor(res().getColor(R.color.text_sub));
            }
        }
        tv.setText(mTitles.get(position));
        return v;
    }

    private boolean isAppDetailParentActivity() {
        return (getActivity() instanceof AppDetailActivity) || (this.mContainer instanceof AppDetailFragment);
    }

    /**
     * Side effect: mTemplateEntity.mControls is reset from the newControls snapshot, or set to an
     * empty list when there is none. The returned copy holds cloned controls with empty mSunRows,
     * sorted by the controls' natural order.
     */
    private WorksheetTemplateEntity initTmplateControls() {
        mTemplateEntity.mControls = newControls != null ? (ArrayList<WorksheetTemplateControl>) newControls.clone() : new ArrayList<>();
        WorksheetTemplateEntity entity = new WorksheetTemplateEntity();
        entity.mControls = new ArrayList<>();
        if (mTemplateEntity.mControls != null && !mTemplateEntity.mControls.isEmpty()) {
            for (WorksheetTemplateControl mControl : mTemplateEntity.mControls) {
                WorksheetTemplateControl temp = mControl.clone();
                temp.mSunRows = new ArrayList<>();
                entity.mControls.add(temp);
            }
        }
        Collections.sort(entity.mControls);
        entity.mTemplateId = mTemplateEntity.mTemplateId;
        entity.mTemplateName = mTemplateEntity.mTemplateName;
        entity.mSourceId = mTemplateEntity.mSourceId;
        entity.mVersion = mTemplateEntity.mVersion;
        return entity;
    }

    @Subscribe
    public void onEventEditAppDetailInfo(EventEditAppDetailInfo info) {
        // Updates apply only when both sides are known and refer to the same app.
        if (mAppDetailData == null || info.mAppDetailData == null) {
            return;
        }
        if (!info.mAppDetailData.appId.equals(mAppDetailData.appId)) {
            return;
        }
        mAppDetailData = info.mAppDetailData;
        refreshTabLayoutStyle();
    }

    @Override
    public void renderWorkSheetFilters(ArrayList<WorkSheetFilterList> workSheetFilters) {
        mWorkSheetFilters = workSheetFilters;
    }

    @Override
    public void showFilterDialog() {
        if (mTemplateEntity == null) {
            return;
        }
        // Any dialog already added is removed first so two filter dialogs are not stacked.
        if (mFilterDialogFragment != null && mFilterDialogFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(mFilterDialogFragment).commit();
        }
        // The dialog opens only once worksheet details have loaded. The template snapshot is
        // stored under "report_fragment" plus the worksheet id.
        if (mWorkSheetDetailInfo != null) {
            WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
            mFilterDialogFragment = Bundler.workSheetFilterDialogFragment(mWorkSheetId, null, mWorkSheetFilters, mIsUnread, mIsMy, mFilterId, getClass(), mPresenter.getCurUser().contactId, mFilterItems)
                    .mAppId(mAppId)
                    .mProjectId(mWorkSheetDetailInfo.mProjectId)
                    .mPermissionType(mWorkSheetDetailInfo.mRoleType)
                    .create();
            mFilterDialogFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void refreshFilterList() {
        if (mFilterDialogFragment != null) {
            mFilterDialogFragment.refreshData(mWorkSheetFilters, mNewAddFilterListId);
            // The newly added filter id is passed once and then cleared, so later refreshes do not
            // reselect it.
            mNewAddFilterListId = "";
        }
    }


}
