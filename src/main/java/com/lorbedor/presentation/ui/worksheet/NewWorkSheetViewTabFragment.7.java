package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.lorbedor.R;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.task.event.EventDeleteFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventAddWorksheetViewSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheet;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheetView;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveFilterSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventSortViews;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetSortSelected;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class NewWorkSheetViewTabFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewTabView {
    private static final String PARAM_IGNORECASE = "ignorecase";
    private HomePagerAdapter mAdapter;
    String mAppId;
    LinearLayout mLlBottomActionBar;
    RelativeLayout mRlListActionBar;
    TabLayout mTabLayout;
    TextView mTvAction;
    DrawableBoundsTextView mTvAddRecord;
    @Inject
    INewWorkSheetViewTabPresenter mPresenter;
    ControllableScrollViewPager mViewPager;
    private boolean mCheckMode;
    TextView mTvEditRow;
    TextView mTvDelete;
    ImageView mIvFilter;
    ImageView mIvSort;
    ImageView mIvViewAll;
    private int mCurrentIndex;
    private WorkSheetDetail mWorkSheetDetailInfo;
    private String mWorkSheetId;
    private WorkSheetView mWorkSheetView;
    /**
     * mFragments, mTitles and mWorkSheetViews are parallel: entry i of each belongs to the same
     * view tab. Every add or remove must touch all three at the same position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<WorkSheetView> mWorkSheetViews = new ArrayList<>();
    public Boolean isAsnc = false;
    public String mSelectControlId = "";
    public String mShareUrl;
    private boolean isParamsGeted = false;
    private boolean mIgnorecase = true;
    private String mParamsJson;
    private String mFilterId;
    private boolean mIsMy;
    String mCurrentViewId;
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    private ArrayList<WorkSheetFilterList> mWorkSheetFilters = null;

    @Subscribe
    public void onEventWorksheetSortSelected(EventWorksheetSortSelected eventWorksheetSortSelected) {
        // Sort events reach every subscriber, so only events posted for this fragment's class are
        // handled here.
        if (!getClass().equals(eventWorksheetSortSelected.mClass)) {
            return;
        }
        mSelectControlId = eventWorksheetSortSelected.mSelectControlId;
        isAsnc = eventWorksheetSortSelected.mNewAsnc;
        if (null != getFragmentByIndex(mViewPager.getCurrentItem())) {
            getFragmentByIndex(mViewPager.getCurrentItem()).confirmSort(isAsnc, mSelectControlId, isDefaultFilter());
        }
        refreshSortIcon(eventWorksheetSortSelected.mIsReset);
    }

    @Subscribe
    public void onEventDeleteFilter(EventDeleteFilter eventDeleteFilter) {
        // The filter list stays null until it is loaded, so delete and save events that arrive
        // earlier are ignored.
        if (null == mWorkSheetFilters) {
            return;
        }
        if (mWorkSheetFilters.indexOf(eventDeleteFilter.mWorkSheetFilterList) != -1) {
            mWorkSheetFilters.remove(eventDeleteFilter.mWorkSheetFilterList);
        }
    }

    @Subscribe
    public void onEventSaveFilterSuccess(EventSaveFilterSuccess eventSaveFilterSuccess) {
        if (null == mWorkSheetFilters) {
            return;
        }
        // indexOf matches by equals(). Replacing at the same index keeps the saved filter in its
        // original position in the list.
        int index = mWorkSheetFilters.indexOf(eventSaveFilterSuccess.mWorkSheetFilterList);
        if (index != -1) {
            mWorkSheetFilters.remove(index);
            mWorkSheetFilters.add(index, eventSaveFilterSuccess.mWorkSheetFilterList);
        }
    }

    private void refreshSortIcon(boolean isReset) {
        if (getFragmentByIndex(mCurrentIndex).isDefaultSort()) {
            mIvSort.setImageResource(R.drawable.ic_work_sheet_filter_sort_gray_75);
        } else {
            mIvSort.setImageResource(R.drawable.ic_work_sheet_filter_sort_blue);
        }
    }

    @Subscribe
    public void onEventDeleteWorksheet(EventDeleteWorksheet event) {
        // Only an instance hosted by NewWorkSheetViewTabActivity closes itself. An instance
        // embedded in another activity stays open.
        if (event.mWorksheetId.equals(mWorkSheetId) && getActivity() instanceof NewWorkSheetViewTabActivity) {
            finishView();
        }
    }

    @Subscribe
    public void onEventSortViews(EventSortViews event) {
        if (event.workSheetId.equals(mWorkSheetId)) {
            onlyRefreshViews();
        }
    }

    @Subscribe
    public void onEventDeleteWorksheetView(EventDeleteWorksheetView event) {
        if (event.workSheetId.equals(mWorkSheetId)) {
            Iterator<WorkSheetView> worksheetItemIterator = mWorkSheetViews.iterator();
            while (worksheetItemIterator.hasNext()) {
                WorkSheetView item = worksheetItemIterator.next();
                // The index is read before iterator.remove() on purpose, because once the item is
                // gone indexOf would return -1. The same index then removes the matching title and
                // fragment, which keeps the three lists aligned.
                int index = mWorkSheetViews.indexOf(item);
                if (event.viewId.equals(item.viewId)) {
                    worksheetItemIterator.remove();
                    mTitles.remove(index);
                    mFragments.remove(index);
                    mCurrentIndex=0;
                    refreshOffLimit();
                    break;
                }
            }
            // These lines run whether or not a view matched, so any delete event for this
            // worksheet sends the pager back to the first tab.
            mAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(0);
            setUpTabBadge();
        }
    }

    @Subscribe
    public void onEventAddWorksheetViewSuccess(EventAddWorksheetViewSuccess event) {
        if (event.mAppId.equals(mAppId) && event.mWorkSheetId.equals(mWorkSheetId)) {
            if (event.mWorkSheetView != null) {
                mWorkSheetViews.add(event.mWorkSheetView);
                mTitles.add(handleWorksheetName(event.mWorkSheetView));
                mFragments.add(createFragment(event.mWorkSheetView));
                refreshOffLimit();
                mAdapter.notifyDataSetChanged();
                // A new view is always appended, so its tab is the last one. The adapter is
                // notified first so the pager already counts the new page when it is selected.
                mCurrentIndex = mFragments.size() - 1;
                mViewPager.setCurrentItem(mCurrentIndex);
                setUpTabBadge();
            }
        }
    }

    public boolean isCheckMode() {
        return mCheckMode;
    }

    public void changeToCheckMode(final boolean checkMode) {
        mCheckMode = checkMode;
        getActivity().invalidateOptionsMenu();
        mViewPager.setScrollEnabled(!checkMode);
        mTabLayout.setEnabled(!checkMode);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View view = tab.view;
            if (view != null) {
                // Returning true consumes the touch, so tabs cannot be switched while in check
                // mode. Returning false lets normal tab clicks through. Each call replaces the
                // previous listener.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return checkMode;
                    }
                });
            }
        }

        mRlListActionBar.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        mIvViewAll.setEnabled(!checkMode);
        mTvAddRecord.setEnabled(!checkMode);
        mLlBottomActionBar.setVisibility(checkMode ? View.GONE : View.VISIBLE);

        // Batch buttons are first shown from the cached worksheet detail, then the current view's
        // permission is requested from the presenter.
        if (checkMode) {
            mTvAction.setVisibility(canPiliangBtnAction() ? View.VISIBLE : View.GONE);
            mTvEditRow.setVisibility(canPiliangEdit() ? View.VISIBLE : View.GONE);
            mTvDelete.setVisibility(canPiliangDelete() ? View.VISIBLE : View.GONE);
        }
        if (checkMode) {
            refershBottomActionBarShow();
        }
        // Leaving check mode clears the selection only on record list pages. mCurrentIndex must be
        // a valid index into mFragments here.
        if (!checkMode && mFragments.get(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            ((NewWorkSheetViewRecordListFragment) mFragments.get(mCurrentIndex)).exitChangeMode();
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void refershBottomActionBarShow() {
        mPresenter.getNewViewPermission(mAppId, mWorkSheetId, getCurrentWroksheetView().viewId);
    }

    @Override
    public void renderNewViewPermissionIntoBatch(WorkSheetViewPermissionData data) {
        if (null != data.mViewPermission) {
            boolean canEdit = data.mViewPermission.canEdit;
            boolean canRemove = data.mViewPermission.canRemove;
            mTvEditRow.setVisibility(canPiliangEdit() ? View.VISIBLE : View.GONE);
            mTvDelete.setVisibility(canPiliangDelete() ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isBtnEmpty() {
        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            return ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).isBtnEmpty();
        }
        return false;
    }

    /**
     * The switch off means false. With the switch on and no view id list, every view is allowed.
     * With a list, the current view must be in it or have an empty id. For example, list ["a"] and
     * current view "b" gives false. Any exception gives false, and the current page must also be a
     * record list that allows it.
     */
    public boolean canPiliangEdit() {
        boolean isSwitchOpen = false;
        if (null != mWorkSheetDetailInfo && mWorkSheetDetailInfo.mSwitchWorkSheetPiliangEdit) {
            isSwitchOpen = true;
            if (mWorkSheetDetailInfo.mPiliangEditViewIds != null && !mWorkSheetDetailInfo.mPiliangEditViewIds.isEmpty()) {
                try {
                    String currentId = getCurrentWroksheetView().viewId;
                    isSwitchOpen = TextUtils.isEmpty(currentId) || mWorkSheetDetailInfo.mPiliangEditViewIds.contains(currentId);
                } catch (Exception e) {
                    e.printStackTrace();
                    isSwitchOpen = false;
                }
            }
        }
        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            return isSwitchOpen && ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).canPiliangEdit();
        }
        return false;
    }

    public boolean canPiliangDelete() {
        boolean isSwitchOpen = false;
        if (null != mWorkSheetDetailInfo && mWorkSheetDetailInfo.mSwitchWorkSheetPiliangDelete) {
            isSwitchOpen = true;
            if (mWorkSheetDetailInfo.mPiliangDeleteViewIds != null && !mWorkSheetDetailInfo.mPiliangDeleteViewIds.isEmpty()) {
                try {
                    String currentId = getCurrentWroksheetView().viewId;
                    isSwitchOpen = TextUtils.isEmpty(currentId) || mWorkSheetDetailInfo.mPiliangDeleteViewIds.contains(currentId);
                } catch (Exception e) {
                    e.printStackTrace();
                    isSwitchOpen = false;
                }
            }
        }
        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            return isSwitchOpen && ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).canPiliangDelete();
        }
        return false;
    }

    /**
     * Unlike edit and delete, this check does not depend on the type of the current page.
     */
    public boolean canPiliangBtnAction() {
        boolean isSwitchOpen = false;
        if (null != mWorkSheetDetailInfo && mWorkSheetDetailInfo.mSwitchWorkSheetPiliangCustomBtn) {
            isSwitchOpen = true;
            if (mWorkSheetDetailInfo.mPiliangCustomBtnViewIds != null && !mWorkSheetDetailInfo.mPiliangCustomBtnViewIds.isEmpty()) {
                try {
                    String currentId = getCurrentWroksheetView().viewId;
                    isSwitchOpen = TextUtils.isEmpty(currentId) || mWorkSheetDetailInfo.mPiliangCustomBtnViewIds.contains(currentId);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return isSwitchOpen;
    }

    /**
     * 更新批量操作按钮是否可用状态
     */
    public void updateBtnStatus(int checkedSize) {
        // Above 1000 checked rows, edit and action are shown in the disabled color; exactly 1000
        // still shows the normal color. Only the text color changes here.
        mTvEditRow.setTextColor(checkedSize > 1000 ? res().getColor(R.color.mdtp_date_picker_text_disabled) : res().getColor(R.color.text_main));
        mTvAction.setTextColor(checkedSize > 1000 ? res().getColor(R.color.mdtp_date_picker_text_disabled) : res().getColor(R.color.text_main));
    }

    private WorksheetRecordListEntity firstEntity;

    public WorksheetRecordListEntity getFirstEntity() {
        return firstEntity;
    }

    TextView mTvCurrentYearMonth;

    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (null == calendar) {
            return;
        }

        java.util.Calendar time = java.util.Calendar.getInstance();
        if (calendar == null) {
            int month = time.get(java.util.Calendar.MONTH);
            mTvCurrentYearMonth.setText(DateUtil.chineseNumber[month] + res().getString(R.string.month));
        } else {
            if (calendar.getYear() == time.get(java.util.Calendar.YEAR)) {
                // This calendar's month is 1-based, so month 3 maps to index 2 of chineseNumber.
                // Other years show the year and the month as plain numbers instead.
                int month = calendar.getMonth() - 1;
                mTvCurrentYearMonth.setText(DateUtil.chineseNumber[month] + res().getString(R.string.month));
            } else {
                mTvCurrentYearMonth.setText(calendar.getYear() + res().getString(R.string.year) + calendar.getMonth() + res().getString(R.string.month));
            }
        }
    }

    public void refreshFastFilterData() {
        // The filter state is parsed from the current view first, so the icon refresh and the data
        // reload that follow both see it.
        mIsMy = WorkSheetCustomFilterUtil.parseIsMy(mWorkSheetView);
        mFilterId = WorkSheetCustomFilterUtil.parseNormFilterSelected(mWorkSheetView);
        mFilterItems = WorkSheetCustomFilterUtil.parseCustomFilterItems(mWorkSheetView);
        newRefreshFilterIcon();
        (getFragmentByIndex(mCurrentIndex)).refreshData();
    }

    private void newRefreshFilterIcon() {
        if (isNewDefaultFilter(mCurrentIndex)) {
            mIvFilter.setImageResource(R.drawable.btn_filter_gray_75);
        } else {
            mIvFilter.setImageResource(R.drawable.btn_filter_blue_lorbedor);
        }
    }

    /**
     * Share link parameters are parsed at most once, and only while the current view is the one
     * named by the link and has URL parameter settings. isParamsGeted is set only when the parsed
     * map is non-empty, so an empty parse is retried on the next call.
     */
    public String getUrlParams() {
        try {
            if (!isParamsGeted
                    && !TextUtils.isEmpty(mShareUrl)
                    && !TextUtils.isEmpty(mCurrentViewId)
                    && mCurrentViewId.equals(getCurrentWroksheetView().viewId)) {
                // 首次从分享链接中解析url参数
                WorkSheetView worksheetView = getCurrentWroksheetView();
                boolean isHaveParams = worksheetView != null && WorkSheetControlUtils.checkSheetViewHasUrlParamsSetting(worksheetView.getUrlParams());
                if (isHaveParams && worksheetView.getUrlParamsList() != null) {
                    HashMap<String, String> initParams = new HashMap<>();
                    HashMap<String, String> urlParamsList = WorkSheetControlUtils.getUrlParamsKeyAndValueToMap(mShareUrl);
                    if (!urlParamsList.isEmpty()) {
                        mParamsJson = new Gson().toJson(urlParamsList);
                        isParamsGeted = true;
                    }
                }
            }
            Map<String, String> mPampams = new HashMap<>();
            if (!TextUtils.isEmpty(mParamsJson)) {
                Gson gson = new Gson();
                mPampams = gson.fromJson(mParamsJson, new TypeToken<Map<String, String>>() {
                }.getType());
            }
            // ignorecase is always added and overwrites a link parameter with the same key. For
            // example, {"a":"x"} with mIgnorecase true becomes {"a":"x","ignorecase":"1"}, and
            // that result is cached back into mParamsJson. Any exception returns null.
            mPampams.put(PARAM_IGNORECASE, mIgnorecase ? "1" : "0");
            mParamsJson = new Gson().toJson(mPampams);
            return mParamsJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onTvAddClick() {
        mTvAddRecord.post(new Runnable() {
            @Override
            public void run() {
                // The flag is set only after performClick() returns, so the click handler itself
                // runs before it is set.
                mTvAddRecord.performClick();
                if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetGunterViewFragment) {
                    ((WorkSheetGunterViewFragment) (getFragmentByIndex(mCurrentIndex))).setIsH5AddClick(true);
                }
            }
        });
    }

    public void setViewPagerRequestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        // 子视图处理滑动时禁止viewPager翻页
        mViewPager.setScrollEnabled(!disallowInterceptTouchEvent);
    }

    private Object mContainer;

    public void setContainer(Object container) {
        mContainer = container;
    }

    public void setAddRecordShow(final boolean b) {
        // View.post runs the visibility change on the UI thread, so callers do not have to be on
        // it.
        mTvAddRecord.post(new Runnable() {
            @Override
            public void run() {
                mTvAddRecord.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
    }

    public boolean onBackPressed() {
        try {
            // The bounds check covers an index left out of range after the tab lists change. Only
            // WorkSheetGunterViewFragment can consume the back press; false lets the host handle
            // it.
            if(mCurrentIndex >=0 && mCurrentIndex < mFragments.size()) {
                Fragment fragment = mFragments.get(mCurrentIndex);
                if (fragment instanceof WorkSheetGunterViewFragment) {
                    return ((WorkSheetGunterViewFragment) fragment).handleOnBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
