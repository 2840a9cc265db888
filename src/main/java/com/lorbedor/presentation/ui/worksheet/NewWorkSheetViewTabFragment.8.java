package com.lorbedor.presentation.ui.worksheet;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.lorbedor.R;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeWorkSheetPage;
import com.lorbedor.presentation.ui.worksheet.event.EventNormalFiltersLoaded;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveControlRulesToWorkSheetView;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorksheetView;
import com.lorbedor.presentation.ui.worksheet.event.filed.EventUpdateFiledTemplateSuccess;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.util.app.InsetsHelper;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

// Tab pages of a worksheet: builds the fragment for each view and reacts to view,
// filter, rule and page events, as well as search input from the QR scanner.
public class NewWorkSheetViewTabFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewTabView {

    /**
     * Callback for scroll direction, passed as myScrollListener to list and group list fragments.
     */
    public interface OnRecyclerViewScrollListener {
        void onScrollUp();
        void onScrollDown();
    }
    @BindView(R.id.viewPager)
    ControllableScrollViewPager mViewPager;

    String mAppId;
    private String mWorkSheetId;
    String mCurrentViewId;
    public String mChartId;
    private int mCurrentIndex;
    /**
     * Starts at 1 and is passed on only to group list fragments.
     */
    public int mGetType = 1;
    private HomePagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<WorkSheetView> mWorkSheetViews = new ArrayList<>();
    private ArrayList<Integer> mOpenIndexList = new ArrayList<>();
    private ArrayList<WorkSheetControlPermission> mControlPermissions = new ArrayList<>();
    /**
     * Random per instance, so scan results can be matched to the fragment that asked for them.
     */
    private String mEventBudId = UUID.randomUUID().toString();
    Unbinder unbinder;

    @BindView(R.id.llBottomActionBar)
    LinearLayout mLlBottomActionBar;
    @BindView(R.id.tvApplyJoin)
    TextView mTvApplyJoin;
    @BindView(R.id.mRoot)
    LinearLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etSearchInput)
    EditText mEtSearchContent;
    private boolean mIsHomeNav;
    private AppDetailData mAppDetailData;
    private WorksheetRecordListEntity firstEntity;

    private WorkSheetDetail mWorkSheetDetailInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_worksheet_view_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before applying insets, because mRoot is only set once bound.
        unbinder = ButterKnife.bind(this, rootView);
        InsetsHelper.applyBottomMargin(getActivity().getWindow(), mRoot);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are unusable after unbind, so event handlers that touch views must not run
        // after this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is installed as the support action bar on every resume, but only for the
        // home-navigation variant.
        if (mIsHomeNav) {
            ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        }
    }

    @Override
    public void renderFirstEntity(WorksheetRecordListEntity data) {
        firstEntity = data;
    }

    @Override
    public void refreshDetailTitle(WorkSheetDetail data) {
        mWorkSheetDetailInfo = data;
        // An empty appId in the detail keeps the one already known.
        if (!TextUtils.isEmpty(data.appId)) {
            mAppId = data.appId;
        }
        refreshTitle();
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public String getWorkSheetId() {
        return mWorkSheetId;
    }

    @Override
    public void setApplyDisabled() {
        mTvApplyJoin.setEnabled(false);
    }

    @Subscribe
    public void eventUpdateFileTemplate(EventUpdateFiledTemplateSuccess event) {
        // initData is called after the clear, so the reload fetches a fresh template.
        mTemplateEntity = null;//需要更新筛选项 预先置空
        initData();
    }

    AppWorkSheet mAppWorkSheet;
    private WorksheetTemplateEntity mTemplateEntity;
    public Fragment createFragment(WorkSheetView workSheetView) {
        String chartId;
        // Only the view matching mCurrentViewId gets mChartId; every other view gets an empty
        // chart id.
        if (!TextUtils.isEmpty(mCurrentViewId) && workSheetView.viewId.equals(mCurrentViewId)) {
            chartId = mChartId;
        } else {
            chartId = "";
        }
        // The detail info is dereferenced here, so refreshDetailTitle must have run before any
        // fragment is built. It is also cached in WeakDataHolder under ids the child fragments use
        // as keys.
        WeakDataHolder.getInstance().saveData(
                "WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetDetailInfo.mWorksheetId
                , mWorkSheetDetailInfo);
        WeakDataHolder.getInstance().saveData(WeakDataKey.WorkSheetDetailCache + mWorkSheetDetailInfo.mWorksheetId
                , mWorkSheetDetailInfo);
        WeakDataHolder.getInstance().saveData("AppDetailData" + mAppId
                , mAppDetailData);

        // A navigation group takes priority over viewType, so such a view always becomes a group
        // list, whatever its type.
        if (workSheetView.hasNavGroup()) {
            WeakDataHolder.getInstance().saveData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetDetailInfo.mWorksheetId
                    , mWorkSheetDetailInfo);
            WorkSheetViewGroupListFragment workSheetViewGroupListFragment = Bundler.workSheetViewGroupListFragment(mAppId, mAppWorkSheet, null
                    , mControlPermissions, mIsAppExpire(), mIsAppLock()).mGetType(mGetType).mChartId(chartId).create();
            workSheetViewGroupListFragment.setWorkSheetView(workSheetView);
            workSheetViewGroupListFragment.setWorksheetInfo(mWorkSheetDetailInfo);
            workSheetViewGroupListFragment.setOnRecyclerScrollListener(myScrollListener);
            workSheetViewGroupListFragment.setContainerView(this);
            return workSheetViewGroupListFragment;
        }

        switch (workSheetView.viewType) {
            case 0: {
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                        , initTmplateControls());
                WeakDataHolder.getInstance().saveData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetDetailInfo.mWorksheetId
                        , mWorkSheetDetailInfo);
                NewWorkSheetViewRecordListFragment fragment = Bundler.newWorkSheetViewRecordListFragment(mAppId, mAppWorkSheet
                        , null, mControlPermissions, mIsAppExpire()).mChartId(chartId).create();
                fragment.setWorkSheetView(workSheetView);
                fragment.setWorksheetInfo(mWorkSheetDetailInfo);
                fragment.setOnRecyclerScrollListener(myScrollListener);
                fragment.setContainerView(this);
                return fragment;
            }
            case 3: {
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                        , initTmplateControls());
                WeakDataHolder.getInstance().saveData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetDetailInfo.mWorksheetId
                        , mWorkSheetDetailInfo);
                NewWorkSheetViewRecordListFragment fragment = Bundler.newWorkSheetViewRecordListFragment(mAppId, mAppWorkSheet
                        , null, mControlPermissions, mIsAppExpire()).mChartId(chartId).create();
                fragment.setWorkSheetView(workSheetView);
                fragment.setWorksheetInfo(mWorkSheetDetailInfo);
                fragment.setOnRecyclerScrollListener(myScrollListener);
                fragment.setContainerView(this);
                return fragment;
            }
            case 1: {
                WorkSheetStageViewRecordListFragment workSheetStageViewRecordListFragment = Bundler.workSheetStageViewRecordListFragment(mAppId, mAppWorkSheet, workSheetView, mControlPermissions
                        , mWorkSheetViews.size() > 1, mIsAppLock(), mIsAppExpire()).mChartId(chartId).create();
                workSheetStageViewRecordListFragment.setContainerView(this);
                workSheetStageViewRecordListFragment.setWorksheetInfo(mWorkSheetDetailInfo);
                workSheetStageViewRecordListFragment.setWorkSheetView(workSheetView);
                return workSheetStageViewRecordListFragment;
            }
            case 4: {
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                        , initTmplateControls());
                WorkSheetCalendarViewContainerFragment calendarFragment = Bundler.workSheetCalendarViewContainerFragment(
                        mAppId, mAppWorkSheet, workSheetView, isAdminOrOnwer(), mWorkSheetDetailInfo.mProjectId).mChartId(chartId)
                        .create();
                calendarFragment.setContainerView(this);
                calendarFragment.setWorkSheetView(workSheetView);
                return calendarFragment;
            }
            case 2: {
                // Which fragment type 2 gets depends on this version check on the OEM deployment:
                // either the grade list or the gunter fragment with page type 1.
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "4.3.0")) {
                    WeakDataHolder.getInstance().saveData(WorkSheetGradeViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                            , initTmplateControls());
                    WorkSheetGradeViewRecordListFragment workSheetGradeViewRecordListFragment = Bundler.workSheetGradeViewRecordListFragment(mAppId, mAppWorkSheet, workSheetView, mControlPermissions, mWorkSheetViews.size() > 1
                            , mIsAppLock(), mIsAppExpire(), isAdminOrOwner()).create();
                    workSheetGradeViewRecordListFragment.setWorksheetInfo(mWorkSheetDetailInfo);
                    workSheetGradeViewRecordListFragment.setContainerView(this);
                    workSheetGradeViewRecordListFragment.setWorkSheetView(workSheetView);
                    return workSheetGradeViewRecordListFragment;
                } else {
                    WorkSheetGunterViewFragment gunterFragment = Bundler.workSheetGunterViewFragment(mAppId, mWorkSheetId, workSheetView.viewId, false, mControlPermissions)
                            .mGroupId(mWorkSheetDetailInfo.groupId).mPageType(1).create();
                    gunterFragment.setWorkSheetView(workSheetView);
                    gunterFragment.setContainerView(this);
                    return gunterFragment;
                }
            }
            case 5: {
                WorkSheetGunterViewFragment gunterFragment = Bundler.workSheetGunterViewFragment(mAppId, mWorkSheetId, workSheetView.viewId, false, mControlPermissions)
                        .create();
                gunterFragment.setWorkSheetView(workSheetView);
                gunterFragment.setContainerView(this);
                return gunterFragment;
            }
            case 6:
            case 7:
            case 8: {
                WorkSheetGunterViewFragment gunterFragment = Bundler.workSheetGunterViewFragment(mAppId, mWorkSheetId, workSheetView.viewId, false, mControlPermissions)
                        .mGroupId(mWorkSheetDetailInfo.groupId).mPageType(1).create();
                gunterFragment.setWorkSheetView(workSheetView);
                gunterFragment.setContainerView(this);
                return gunterFragment;
            }
            case 21: {
                WorkSheetGunterViewFragment gunterFragment = Bundler.workSheetGunterViewFragment(mAppId, mWorkSheetId, workSheetView.viewId, false, mControlPermissions)
                        .mPageType(2).create();
                gunterFragment.setWorkSheetView(workSheetView);
                gunterFragment.setContainerView(this);
                return gunterFragment;
            }
            default:
                WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + workSheetView.viewId
                        , initTmplateControls());
                NewWorkSheetViewRecordListFragment newWorkSheetViewRecordListFragment =
                        Bundler.newWorkSheetViewRecordListFragment(mAppId, mAppWorkSheet, null, mControlPermissions
                                , mIsAppExpire()).mChartId(chartId).create();

                // The fragment returned is whatever setWorkSheetView returns.
                return newWorkSheetViewRecordListFragment.setWorkSheetView(workSheetView);
        }
    }

    private List<WorkSheetControlRule> mWorkSheetRules;

    @Subscribe
    public void onEventSaveControlRulesToWorkSheetView(EventSaveControlRulesToWorkSheetView event) {
        // Ids are matched ignoring case. The rules are also cached under "WorkSheetControlRules"
        // plus the worksheet id for other screens.
        if (mWorkSheetId.equalsIgnoreCase(event.mWorKSheetId)) {
            mWorkSheetRules = event.mRules;
            WeakDataHolder.getInstance().saveData("WorkSheetControlRules" + mWorkSheetId, mWorkSheetRules);
        }
    }

    private WorkSheetView mWorkSheetView;

    @Subscribe
    public void onEventUpdateWorksheetView(EventUpdateWorksheetView event) {
        if(event.mAppId.equals(mAppId)&&event.mWorkSheetId.equals(mWorkSheetId)){
            if (event.mWorkSheetView != null) {
                // Titles and fragments are replaced at the same index as the view, so all three
                // lists stay aligned.
                for (WorkSheetView workSheetView : mWorkSheetViews) {
                    int index = mWorkSheetViews.indexOf(workSheetView);
                    if (workSheetView.viewId.equals(event.mWorkSheetView.viewId)) {
                        mWorkSheetViews.remove(workSheetView);
                        mWorkSheetViews.add(index, event.mWorkSheetView);
                        mTitles.remove(index);
                        mTitles.add(index, handleWorksheetName(event.mWorkSheetView));
                        mFragments.remove(index);
                        mFragments.add(index, createFragment(event.mWorkSheetView));
                        refreshOffLimit();
                        mAdapter.notifyDataSetChanged();
                        setUpTabBadge();
                        // Returning right after the list is changed is required: continuing the
                        // for-each loop after remove/add would throw
                        // ConcurrentModificationException.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns false when the current fragment does not implement INewWorkSheetViewRecordListView
     * or the index is out of range, since the cast or get throws and the exception is caught.
     */
    public boolean isMenuShowing() {
        try {
            INewWorkSheetViewRecordListView fragment = (INewWorkSheetViewRecordListView) mFragments
                    .get(mCurrentIndex);
            return fragment.isMenuShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Subscribe
    public void onEventQrScanInputResult(EventQrScanInputResult event) {
        // Only scan results tagged with this class and this instance's mEventBudId are applied, so
        // a scan started elsewhere never fills this search box. The work runs on the UI thread
        // because it writes to views, and an empty scan result changes nothing.
        if (event.check(NewWorkSheetViewTabFragment.class, mEventBudId))
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(event.content)) {
                        mEtSearchContent.setText(event.content);
                        mEtSearchContent.setSelection(event.content.length());
                        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
                            ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex))
                                    .onSearchContentChange(mEtSearchContent.getText().toString().trim());
                            ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex))
                                    .refreshData();
                        } else if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetViewGroupListFragment) {
                            // A grouped list is searched only once its index is in mOpenIndexList;
                            // otherwise the text is set but no search runs.
                            if (mOpenIndexList.contains(mCurrentIndex)) {
                                ((WorkSheetViewGroupListFragment) getFragmentByIndex(mCurrentIndex))
                                        .onSearchContentChange(mEtSearchContent.getText().toString().trim());
                                ((WorkSheetViewGroupListFragment) getFragmentByIndex(mCurrentIndex))
                                        .refreshData();
                            }
                        } else if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetStageViewRecordListFragment) {
                            ((WorkSheetStageViewRecordListFragment) getFragmentByIndex(mCurrentIndex))
                                    .onSearchContentChange(mEtSearchContent.getText().toString().trim());
                            ((WorkSheetStageViewRecordListFragment) getFragmentByIndex(mCurrentIndex))
                                    .refreshData();
                        }
                    }
                }
            });
    }

    @Subscribe
    public void onEventNormalFiltersLoaded(EventNormalFiltersLoaded event) {
        // Fills in only views that have no normal filters yet, so filters a view already has are
        // never overwritten.
        if (event.sheetId.equals(mWorkSheetId) && mWorkSheetViews != null) {
            for (WorkSheetView workSheetView : mWorkSheetViews) {
                if (workSheetView.mNormalFilters == null || workSheetView.mNormalFilters.isEmpty()) {
                    workSheetView.mNormalFilters = event.mNormalFilters;
                }
            }
        }
    }

    @Subscribe
    public void onEventChangeWorkSheetPage(EventChangeWorkSheetPage event) {
        // Any exception here, such as a null id on the event, is printed and the page stays where
        // it is.
        try {
            if (event.worksheetId.equals(mWorkSheetId) && mWorkSheetViews != null) {
                for (WorkSheetView workSheetView : mWorkSheetViews) {
                    if (workSheetView.viewId.equals(event.viewId)) {
                        // Views that already have a tab are only selected. Any other view gets a
                        // tab first through refreshViewShow.
                        if (workSheetView.isViewShowHide() || workSheetView.isHideButShow()) {
                            int index = mWorkSheetViews.indexOf(workSheetView);
                            // Same conversion as in refreshViewShow: hidden views before this one
                            // have no tab, so they are subtracted from the position.
                            if(index>0) {
                                // Hidden views before this one have no tab, so they don't count
                                int tabIndex = index;
                                for (int i = 0; i < index; i++) {
                                    WorkSheetView view = mWorkSheetViews.get(i);
                                    if (!view.isViewShowHide() && !view.isHideButShow()) {
                                        tabIndex--;
                                    }
                                }
                                index = tabIndex;
                            }
                            mViewPager.setCurrentItem(index);
                            return;
                        } else {
                            refreshViewShow(workSheetView);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshViewShow(WorkSheetView workSheetView) {
        mLlBottomActionBar.setVisibility(View.VISIBLE);
        WeakDataHolder.getInstance().saveData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetId
                , initTmplateControls());
        mWorkSheetView = workSheetView;
        int index = mWorkSheetViews.indexOf(workSheetView);
        // Turns the position in mWorkSheetViews into a tab position by skipping earlier views that
        // have no tab. For example, with views [shown, hidden, target], index 2 becomes 1. Index 0
        // needs no change, and -1 (view not in the list) is kept, so the tab is appended at the
        // end.
        if(index>0) {
            // Hidden views before this one have no tab, so they don't count
            int tabIndex = index;
            for (int i = 0; i < index; i++) {
                WorkSheetView view = mWorkSheetViews.get(i);
                if (!view.isViewShowHide() && !view.isHideButShow()) {
                    tabIndex--;
                }
            }
            index = tabIndex;
        }
        // Titles and fragments are inserted at the same position, which keeps the two lists
        // aligned for the adapter.
        Fragment fragment = createFragment(workSheetView);
        if (index >= 0) {
            mTitles.add(index, handleWorksheetName(workSheetView));
            mFragments.add(index, fragment);
        } else {
            mTitles.add(handleWorksheetName(workSheetView));
            mFragments.add(fragment);
        }
        refreshOffLimit();
        mAdapter.notifyDataSetChanged();
        // The new tab is looked up by identity rather than by index, so it is found whether it was
        // inserted or appended.
        mViewPager.setCurrentItem(mFragments.indexOf(fragment));
        setUpTabBadge();
        // Marked after insertion, so a later page-change event for this view selects its tab
        // instead of adding a second one.
        workSheetView.setHideButShow(true);
    }
}
