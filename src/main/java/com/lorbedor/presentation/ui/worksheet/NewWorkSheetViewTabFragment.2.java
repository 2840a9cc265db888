package com.lorbedor.presentation.ui.worksheet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.lorbedor.R;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetCalendarViewTimeConfig;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.fragment.AppDetailFragment;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventRefreshViewFastFilterPage;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickTextSelectPopWindow;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectCalendarTagGroupPopWindow;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import rx.functions.Action1;

public class NewWorkSheetViewTabFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewTabView {
    TabLayout mTabLayout;
    ControllableScrollViewPager mViewPager;
    ImageView mIvIgnoreCase;
    ImageView mIvClearSearch;
    EditText mEtSearchContent;
    RelativeLayout mRlViewActionBar;
    LinearLayout mLlLeftSearchField;

    ImageView mIvDropDown;
    DrawableBoundsTextView mTvAddRecord;
    TextView mTvEditRow;
    TextView mTvDelete;
    TextView mTvAction;

    TextView mTvApplyJoin;

    private List<Fragment> mFragments = new ArrayList<>();
    //上面的视图集合
    private ArrayList<WorkSheetView> mWorkSheetViews = new ArrayList<>();
    /**
     * Positions of pager pages that have been selected at least once. Search text and filters are
     * passed to some pages only after they appear here.
     */
    private ArrayList<Integer> mOpenIndexList = new ArrayList<>();
    private boolean mIsUnread;
    private boolean mIsMy;

    private int mCurrentIndex;
    ImageView mIvSort;

    private String mWorkSheetId;
    String mAppId;
    ImageView mIvViewAll;
    ImageView mIvMore;
    ImageView mIvNoScheduled;
    ImageView mIvCurrentDay;
    ImageView mIvFilter;
    private String mFilterId;
    ImageView mIvSearch;
    Toolbar myToolbar;
    /**
     * Defaults to ignoring case, and is reset to true on every page switch.
     */
    private boolean mIgnorecase = true;
    ImageView mIvQrSearch;
    @Inject
    INewWorkSheetViewTabPresenter mPresenter;

    private Object mContainer;
    AppWorkSheet mAppWorkSheet;
    private AppDetailData mAppDetailData;
    private List<TitleBottomSheetEntity> mMoreEntityList = new ArrayList<>();
    private WorksheetTemplateEntity mTemplateEntity;
    private WorkSheetDetail mWorkSheetDetailInfo;
    private WorkSheetView mWorkSheetView;
    public int mGetType = 1;
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    /**
     * A random id per fragment instance, handed to the QR scanner screen, so two instances never
     * share one.
     */
    private String mEventBudId = UUID.randomUUID().toString();
    private int tabTitleSelectedColor;
    private int tabTitleNormalColor;
    private WorksheetRecordListEntity firstEntity;
    /**
     * The previously selected pager position, starting at 0.
     */
    private int mLastSelectPos;

    private void initClickListener() {
        RxViewUtil.clicks(mIvIgnoreCase).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Toggling case sensitivity re-runs the search only when there is text to search
                // for.
                mIgnorecase = !mIgnorecase;
                refreshIgnoreShow();
                if (mEtSearchContent.getText() == null
                        || TextUtils.isEmpty(mEtSearchContent.getText().toString())) {
                    return;
                }
                startSearch();
            }
        });

        RxViewUtil.clicks(mIvClearSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Setting empty text goes through the text watcher below, which hides this icon
                // and sends an empty search to the current page.
                mEtSearchContent.setText("");
            }
        });

        RxViewUtil.clicks(mIvQrSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.qRCodeScannerActivity()
                        .mId(mEventBudId)
                        .mClass(NewWorkSheetViewTabFragment.class)
                        .mSearchType(2)
                        .start(getActivity());
            }
        });

        mEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as blank and hides the clear icon. Pages always
                // receive the trimmed text.
                mIvClearSearch.setVisibility(StringUtil.isBlank(s.toString()) ? View.GONE : View.VISIBLE);
                if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
                    ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).onSearchContentChange(s.toString().trim());
                } else if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetViewGroupListFragment) {
                    // A group-list page receives search changes only after it has been opened
                    // once.
                    if (mOpenIndexList.contains(mCurrentIndex)) {
                        ((WorkSheetViewGroupListFragment) getFragmentByIndex(mCurrentIndex)).onSearchContentChange(s.toString().trim());
                    }
                } else if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetStageViewRecordListFragment) {
                    ((WorkSheetStageViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).onSearchContentChange(s.toString().trim());
                }
            }
        });
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action. Any other action falls
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        RxViewUtil.clicks(mLlLeftSearchField).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The quick-field popup opens only while the drop-down icon is visible.
                if (mIvDropDown.getVisibility() == View.VISIBLE) {
                    QuickTextSelectPopWindow quickTextSelectPopWindow = new QuickTextSelectPopWindow(getActivity(),
                            getCurrentWroksheetView().mFastFilterItems, getFragmentByIndex(mCurrentIndex).getCurrentFastTypeItem(),
                            getTemplateControls(), getCurrentWroksheetView(), null);
                    quickTextSelectPopWindow.showPop(mLlLeftSearchField, myToolbar.getMeasuredHeight());
                }
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    if (isAppDetailParentActivity()) {
                        // A stored color of 0 means no custom color was set, so white is used. A
                        // fully transparent color therefore cannot be chosen this way.
                        tvName.setTextColor(tabTitleSelectedColor != 0 ? tabTitleSelectedColor : res().getColor(R.color.white));
                    } else {
                        tvName.setTextColor(res().getColor(R.color.blue_lorbedor));
                    }
                }
                // Selecting a tab only moves the pager. All per-page state changes happen in the
                // page change listener.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    if (isAppDetailParentActivity()) {
                        tvName.setTextColor(tabTitleNormalColor != 0 ? tabTitleNormalColor : res().getColor(R.color.white_alpha70));
                    } else {
                        tvName.setTextColor(res().getColor(R.color.text_sub));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        RxViewUtil.clicks(mIvNoScheduled).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mWorkSheetView != null) {
                    // Template controls are stored under TEMPLATE_ID + app id + view id before the
                    // scheduling screen starts, so that screen can read them back by the same key.
                    WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetView.viewId, initTmplateControls());
                    Bundler.workSheetCalendarSchedulingActivity(mAppId, mAppWorkSheet, getCurrentWroksheetView()).start(getActivity());
                }
            }
        });
        RxViewUtil.clicks(mIvCurrentDay).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // This handler reads the pager's current item directly rather than mCurrentIndex.
                if (getFragmentByIndex(mViewPager.getCurrentItem()) != null) {
                    if (getFragmentByIndex(mViewPager.getCurrentItem()) instanceof WorkSheetCalendarViewContainerFragment) {
                        ((WorkSheetCalendarViewContainerFragment) getFragmentByIndex(mViewPager.getCurrentItem())).moveCurrentDay();
                    }
                }
            }
        });
        RxViewUtil.clicks(mTvEditRow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    // mCurrentIndex may point outside mFragments. Any exception is printed and the
                    // click is ignored.
                    Fragment fragment = mFragments.get(mCurrentIndex);
                    if (fragment instanceof NewWorkSheetViewRecordListFragment) {
                        ((NewWorkSheetViewRecordListFragment) fragment).onEditRowClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        RxViewUtil.clicks(mTvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    Fragment fragment = mFragments.get(mCurrentIndex);
                    if (fragment instanceof NewWorkSheetViewRecordListFragment) {
                        ((NewWorkSheetViewRecordListFragment) fragment).onDeleteRowClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        RxViewUtil.clicks(mTvAction).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    Fragment fragment = mFragments.get(mCurrentIndex);
                    if (fragment instanceof NewWorkSheetViewRecordListFragment) {
                        ((NewWorkSheetViewRecordListFragment) fragment).onDoActionClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int i) {
                // mCurrentIndex must be updated before mEtSearchContent.setText("") below. The
                // text watcher sends the cleared search to getFragmentByIndex(mCurrentIndex), so
                // updating it later would send the empty search to the page being left.
                if (mRlViewActionBar.getVisibility() == View.GONE) {
                    mRlViewActionBar.setVisibility(View.VISIBLE);
                }
                mWorkSheetView = getCurrentViewByInIndex(i);
                mCurrentIndex = i;
                refreshCalendarIconShow();
                refreshQuickSearchShow();
                refreshNavGroupShow();
                refreshFilterButtonShow();
                // Clearing the text fires afterTextChanged, which hides the clear icon and pushes
                // an empty search to the new page. Case-insensitive matching is then restored to
                // its default.
                mEtSearchContent.setText("");
                mIgnorecase = true;
                refreshIgnoreShow();
                // The leave-page work runs only when the position really changed. The size check
                // keeps mLastSelectPos from indexing past the end of a fragment list that has
                // since shrunk.
                if (mLastSelectPos != i) {
                    if (mLastSelectPos < mFragments.size()) {
                        getFragmentByIndex(mLastSelectPos).clearReportId();
                    }
                    if (getFragmentByIndex(mViewPager.getCurrentItem()) != null) {
                        // Filters are re-applied only to pages that were shown before. A first
                        // visit is not yet in mOpenIndexList because the index is added at the end
                        // of this method.
                        if (mOpenIndexList.contains(i)) {
                            getFragmentByIndex(mViewPager.getCurrentItem()).confirmFilter(mIsMy, mIsUnread, mFilterItems, isDefaultFilter(), mFilterId);
                        }
                    }
                    try {
                        if (mLastSelectPos < mFragments.size()) {
                            // The page being left has its fast filters reset when its search
                            // button is disabled, or when it is not on its default filter. A
                            // refresh event with that view's id is then posted so its filter page
                            // redraws.
                            boolean isReset = getCurrentViewByInIndex(mLastSelectPos).isEnableSearchBtn() ? !isNewDefaultFilter(mLastSelectPos) : true;
                            if (isReset) {
                                WorkSheetView view = getCurrentViewByInIndex(mLastSelectPos);
                                WorkSheetCustomFilterUtil.resetFastFilterItems(view.mFastFilterItems, getTemplateControls(), view.hasFastFiltersAndNeedClickSearch());
                                MDEventBus.getBus().post(new EventRefreshViewFastFilterPage(view.viewId));
                            }
                        }
                    } catch (Exception e) {
                        // A failure while resetting the old page's filters is logged and does not
                        // stop the rest of the page switch.
                        e.printStackTrace();
                    }
                    resetSort();
                    refreshFilterIcon();
                    refreshSortIcon(true);
                    refreshBottomFloatingButtonsOffset();
                }
                // Updated only after the leave-page work above, which needs the previous position.
                mLastSelectPos = i;
                refreshTopRowNum();
                if (getFragmentByIndex(mViewPager.getCurrentItem()) != null) {
                    if (getFragmentByIndex(mViewPager.getCurrentItem()) instanceof WorkSheetCalendarViewContainerFragment) {
                        Calendar selectCalendar = ((WorkSheetCalendarViewContainerFragment) getFragmentByIndex(mViewPager.getCurrentItem())).getSelectCalendar();
                        if (selectCalendar != null) {
                            onCalendarSelect(selectCalendar, false);
                        }
                    }
                }
                // Posted so the add-record button is refreshed after this callback and any pending
                // layout pass have run, not in the middle of the page switch.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshTvAddRecordShow();
                    }
                });
                refreshGunterTopBarShow();
                // The index is added only after the confirmFilter check above. On a page's first
                // visit that check therefore finds it unopened and skips re-applying filters.
                // Revisits add the same index again, so the list can hold duplicates; it is only
                // ever queried with contains().
                mOpenIndexList.add(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RxViewUtil.clicks(mIvSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mViewPager.getCurrentItem();
                if (mTemplateEntity != null) {
                    if (mWorkSheetDetailInfo != null) {
                        // Search starts only when both the template and the worksheet detail are
                        // loaded. Both are stored under keys built from the worksheet id.
                        WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                        WeakDataHolder.getInstance().saveData("WORKSHEET_DETAIL_ID" + mWorkSheetDetailInfo.mWorksheetId, mWorkSheetDetailInfo);
                        Bundler.worksheetRecordSearchActivity(mWorkSheetId, NewWorkSheetViewTabFragment.class, mAppId, null, 1, getCurrentWroksheetView(),
                                mAppId, mIsAppExpire()).start(getActivity());
                    }
                }
            }
        });
        RxViewUtil.clicks(mIvFilter).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Activity hosts open their own filter drawer. With any other host, the drawer
                // opens only when the container is an AppDetailFragment.
                if (getActivity() instanceof NewWorkSheetViewTabActivity) {
                    WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                    ((NewWorkSheetViewTabActivity) getActivity()).setQuickFilterWorkSheetView(getCurrentWroksheetView(), getTemplateControls(), mAppDetailData);
                    ((NewWorkSheetViewTabActivity) getActivity()).openDrawer(getCurrentWroksheetView());
                } else if (getActivity() instanceof AppDetailActivity) {
                    WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                    ((AppDetailActivity) getActivity()).setQuickFilterWorkSheetView(getCurrentWroksheetView(), getTemplateControls(), mAppDetailData);
                    ((AppDetailActivity) getActivity()).openDrawer(getCurrentWroksheetView());
                } else {
                    if (mContainer != null && mContainer instanceof AppDetailFragment) {
                        ((AppDetailFragment) mContainer).setQuickFilterWorkSheetView(getCurrentWroksheetView(), getTemplateControls(), mAppDetailData);
                        ((AppDetailFragment) mContainer).openDrawer(getCurrentWroksheetView());
                    }
                }
            }
        });
        RxViewUtil.clicks(mIvSort).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showSortDialog();
            }
        });
        RxViewUtil.clicks(mTvAddRecord).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // New records are refused for an expired app, before the template is loaded, or
                // while there are no views.
                if (mIsAppExpire())
                    return;
                if (mTemplateEntity == null)
                    return;
                if (mWorkSheetViews == null) {
                    return;
                }
                if (mWorkSheetViews.size() > 0) {
                    // A view of type 4 with more than one calendar time config first asks which
                    // config to use. With zero or one config a record is created directly.
                    if (getCurrentWroksheetView().viewType == 4) {
                        ArrayList<WorkSheetCalendarViewTimeConfig> calendarTimeConfigs = getCurrentWroksheetView().getCalendarTimeConfigs();
                        if (calendarTimeConfigs != null && calendarTimeConfigs.size() > 1) {
                            SelectCalendarTagGroupPopWindow popWindow = new SelectCalendarTagGroupPopWindow(getActivity(), getTemplateControls(),
                                    getCurrentWroksheetView());
                            popWindow.showPop(mTvAddRecord, myToolbar.getMeasuredHeight());
                            return;
                        }
                    }
                    createRecord();
                }
            }
        });
        RxViewUtil.clicks(mIvViewAll).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Users who are not admins or owners cannot open the view list when there is no
                // current view, no views, or every view is hidden. Admins and owners pass this
                // check, but still need the template.
                if ((mWorkSheetView == null
                        || mWorkSheetViews.isEmpty() || isAllViewHide())
                        && !isAdminOrOwner()) {
                    return;
                }
                if (mTemplateEntity == null) return;
                initMoreMenuData();
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId, initTmplateControls());
                WeakDataHolder.getInstance().saveData(OCRScanResultListActivity.WorkSheetDetailKey + mWorkSheetId, mWorkSheetDetailInfo);
                WeakDataHolder.getInstance().saveData("WorkSheetRecordHistoryEntity", firstEntity);
                if (mWorkSheetDetailInfo != null) {
                    if (mAppWorkSheet != null) {
                        // The worksheet's icon and name are copied from the loaded detail before
                        // it is passed to the view list.
                        mAppWorkSheet.icon = mWorkSheetDetailInfo.iconUrl;
                        mAppWorkSheet.workSheetName = mWorkSheetDetailInfo.mName;
                    }
                }
                Bundler.workSheetViewsListActivity(mAppId, mWorkSheetId, null,
                        mWorkSheetDetailInfo.mProjectId, mIsAppLock(), mIsAppExpire(),mGetType)
                        .mAppWorkSheet(mAppWorkSheet)
                        .mMoreEntityList((ArrayList<TitleBottomSheetEntity>) mMoreEntityList)
                        .mCurrentPostion(mLastSelectPos)
                        .isAdminOrOnwer(isAdminOrOnwer())
                        .start(getActivity());
                // startActivity returns before the new activity is created, so this static
                // assignment is already in place when that activity starts.
                WorkSheetViewsListActivity.mWorkSheetViews = mWorkSheetViews;
            }
        });
        RxViewUtil.clicks(mIvMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getFragmentByIndex(mViewPager.getCurrentItem()).viewPhoto();
            }
        });

        RxViewUtil.clicks(mTvApplyJoin).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.addAppApply(mAppId);
            }
        });
    }

}
