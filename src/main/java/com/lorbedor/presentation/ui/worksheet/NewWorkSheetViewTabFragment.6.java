package com.lorbedor.presentation.ui.worksheet;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragmentBundler;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventConfirmWorkSheetFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventEditWorkSheetDesc;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveCustomFilter;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterDialogFragment;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class NewWorkSheetViewTabFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewTabView {

    private int elementColorId;
    private AppDetailData mAppDetailData;
    String mAppId;
    AppWorkSheet mAppWorkSheet;
    private boolean mCheckMode;
    private int mCurrentIndex;
    private WorkSheetFilterDialogFragment mFilterDialogFragment;
    private String mFilterId;
    private boolean mHasDraftOrOfflineRecord;
    private boolean mHasError;
    private boolean mIsAllSelected;
    private boolean mIsMy;
    private boolean mIsUnread;
    private String mNewAddFilterListId;
    public String mShareUrl;
    private WorkSheetDetail mWorkSheetDetailInfo;
    private String mWorkSheetId;
    private WorkSheetView mWorkSheetView;
    private MenuItem menuReport;
    public int mGetType = 1;

    @Inject
    INewWorkSheetViewTabPresenter mPresenter;

    ControllableScrollViewPager mViewPager;

    ScrollView mSvError;

    DrawableBoundsTextView mTvAddRecord;

    LinearLayout mLlBottomActionBar;

    LinearLayout mLlError;

    ImageView mIvFilter;

    private List<Fragment> mFragments = new ArrayList<>();
    private ArrayList<WorkSheetView> mWorkSheetViews = new ArrayList<>();
    private List<TitleBottomSheetEntity> mMoreEntityList = new ArrayList<>();
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    /**
     * A fresh UUID for each fragment instance, handed to the draft activity when it is opened.
     */
    private String mEventBudId = UUID.randomUUID().toString();

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // In check mode nothing is inflated, so menuReport stays unset and the draft and statistic
        // items never appear.
        if (!mCheckMode) {
            getActivity().getMenuInflater().inflate(R.menu.menu_new_worksheet_tab, menu);
            menuReport = menu.findItem(R.id.work_sheet_statistic);
            MenuItem menuItemMore = menu.findItem(R.id.menu_more);
            MenuItem menuItemDraft = menu.findItem(R.id.menu_draft);
            if (getActivity() instanceof AppDetailActivity) {
                menuReport.setIcon(R.drawable.ic_statistical_white);
            }
            menuItemMore.setVisible(false);
            if (mHasError) {
                menuReport.setVisible(false);
            } else {
                if (mWorkSheetDetailInfo != null) {
                    // The report item shows when either the public or the personal report switch
                    // is on. While the detail is still null, it keeps the visibility set by the
                    // menu resource.
                    menuReport.setVisible(mWorkSheetDetailInfo.mSwitchReportPublicOpen || mWorkSheetDetailInfo.mSwitchReportPersonalOpen);
                }
            }
            menuItemDraft.setVisible(mHasDraftOrOfflineRecord);
            menuItemDraft.setIcon(mHasDraftOrOfflineRecord ? R.drawable.ic_drafts_red : R.drawable.ic_drafts);
        }
        // An elementColorId of 0 means no tint. The tint also runs in check mode, on whatever
        // items the menu already holds.
        if (elementColorId != 0) {
            for (int i = 0, size = menu.size(); i < size; i++) {
                MenuItem item = menu.getItem(i);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    // mutate() gives this item its own drawable state, so the colour filter does
                    // not tint other places that share the same icon resource.
                    icon.mutate();
                    icon.setColorFilter(elementColorId, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    @Override
    public void renderDraftCount(Boolean hasOfflineRecord) {
        mHasDraftOrOfflineRecord = hasOfflineRecord;
        // Rebuilding the menu runs onPrepareOptionsMenu again, which reads
        // mHasDraftOrOfflineRecord to set the draft item's visibility and icon.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.menu_draft) {
            Bundler.workSheetDraftActivity(mAppId,
                    mWorkSheetId, WorkSheetRecordDetailFragment.class, mEventBudId, NewWorkSheetViewTabFragment.class, mWorkSheetView != null ? mWorkSheetView.viewId : "").start(getActivity());
        } else if (i == R.id.menu_more) {
            showMoreBottomSheet();
        } else if (i == R.id.work_sheet_statistic) {
            if (mWorkSheetDetailInfo != null) {
                // Template controls are stored under "report_fragment" plus the worksheet id. The
                // settings and recycle-bin entries use the same key.
                WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                Bundler.workSheetStatisticActivity(mWorkSheetId, mAppId, null, !mWorkSheetDetailInfo.mSwitchReportPublicOpen, !mWorkSheetDetailInfo.mSwitchReportPersonalOpen).mProjectId(mWorkSheetDetailInfo.mProjectId).start(getActivity());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleAllSelectDatas() {
        // mCurrentIndex must be a valid index into mFragments. Only list fragments react to
        // select-all; other pages ignore it.
        if (mFragments.get(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            ((NewWorkSheetViewRecordListFragment) mFragments.get(mCurrentIndex)).changeAllSelected(mIsAllSelected);
        }
    }

    private void initMoreMenuData() {
        if (mWorkSheetDetailInfo == null) {
            return;
        }
        // parseSwitch runs before any mSwitch flag below is read.
        mWorkSheetDetailInfo.parseSwitch();
        // The entries are built only once, while the list is empty. Later changes to the role or
        // switches do not add or remove entries.
        if (mMoreEntityList.isEmpty()) {
            if (isAdminOrOnwer()) {
                // The ids 8, 9 and 6 must match the case labels in showMoreBottomSheet.
                mMoreEntityList.add(new TitleBottomSheetEntity(8, getString(R.string.worksheet_setting), R.drawable.ic_rename));
            }
            // Comment and log share id 9. Only the title changes with which of the two switches is
            // on.
            if (mWorkSheetDetailInfo.mSwitchWorkSheetCommentOpen && mWorkSheetDetailInfo.mSwitchWorkSheetLogOpen) {
                mMoreEntityList.add(new TitleBottomSheetEntity(9, getString(R.string.view_comment_log), R.drawable.ic_task_comment_9e));
            } else if (mWorkSheetDetailInfo.mSwitchWorkSheetCommentOpen) {
                mMoreEntityList.add(new TitleBottomSheetEntity(9, getString(R.string.view_comment), R.drawable.ic_task_comment_9e));
            } else if (mWorkSheetDetailInfo.mSwitchWorkSheetLogOpen) {
                mMoreEntityList.add(new TitleBottomSheetEntity(9, getString(R.string.view_log), R.drawable.ic_task_comment_9e));
            }
            if (mWorkSheetDetailInfo.mSwitchWorkSheetBatchOpen) {
                mMoreEntityList.add(new TitleBottomSheetEntity(6, getString(R.string.recycle_bin), R.drawable.ic_recycle_bin));
            }
        }
    }

    public void refreshDesc() {
        // Needs mWorkSheetDetailInfo to be non-null. With an empty description, the title's
        // existing drawables are left unchanged.
        if (!TextUtils.isEmpty(mWorkSheetDetailInfo.mDesc)) {
            if (getActivity() instanceof NewWorkSheetViewTabActivity) {
                // BaseActivityNoShadowV2 is checked first. The BaseActivityV2 branch runs only
                // when the activity is not a BaseActivityNoShadowV2.
                if (getActivity() instanceof BaseActivityNoShadowV2) {
                    if (((BaseActivityNoShadowV2) getActivity()).barTitleView != null) {
                        Drawable drawableRight = res().getDrawable(R.drawable.ic_details);
                        // setCompoundDrawables draws nothing unless bounds are set, so the bounds
                        // take the drawable's minimum size.
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        ((BaseActivityNoShadowV2) getActivity()).barTitleView.setCompoundDrawablePadding(DisplayUtil.dp2Px(4.0F));
                        ((BaseActivityNoShadowV2) getActivity()).barTitleView.setCompoundDrawables(null, null, drawableRight, null);
                    }
                } else {
                    if (getActivity() instanceof BaseActivityV2) {
                        if (((BaseActivityV2) getActivity()).barTitleView != null) {
                            Drawable drawableRight = res().getDrawable(R.drawable.ic_details);
                            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                            ((BaseActivityV2) getActivity()).barTitleView.setCompoundDrawablePadding(DisplayUtil.dp2Px(4.0F));
                            ((BaseActivityV2) getActivity()).barTitleView.setCompoundDrawables(null, null, drawableRight, null);
                        }
                    }
                }
            }
        }
    }
    public void toolbarTextClick() {
        // The description dialog opens only when there is a non-empty description to show.
        if (mWorkSheetDetailInfo != null && !TextUtils.isEmpty(mWorkSheetDetailInfo.mDesc)) {
            WorkSheetDescrptionDialogFragmentBundler.Builder builder = Bundler.workSheetDescrptionDialogFragment(mWorkSheetDetailInfo.mDesc, isAdminOrOnwer(), 0);
            builder.mProjectId(mWorkSheetDetailInfo != null ? mWorkSheetDetailInfo.mProjectId : "").create().show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Needs mWorkSheetDetailInfo to be non-null. A mRoleType of 1 or 2 returns true.
     */
    private boolean isAdminOrOnwer() {
        return mWorkSheetDetailInfo.mRoleType == 2 || mWorkSheetDetailInfo.mRoleType == 1;
    }

    @Override
    public void intoErrorActivity(int batchResult) {
        Bundler.workSheetRowErrorActivity(batchResult).mWorksheetId(mWorkSheetId).start(getActivity());
        // The current screen closes once the error activity is started.
        finishView();
    }

    @Override
    public void showJoinAppView() {
        // Swaps the pager for the error views and hides the add and bottom action controls.
        mViewPager.setVisibility(View.GONE);

        mLlError.setVisibility(View.VISIBLE);
        mSvError.setVisibility(View.VISIBLE);
        mTvAddRecord.setVisibility(View.GONE);
        mLlBottomActionBar.setVisibility(View.GONE);
        // menuReport is null until the options menu has been prepared.
        if (menuReport != null) {
            menuReport.setVisible(false);
        }

        // The dialog appears only with a share URL. Its positive button opens that URL in a web
        // view and closes this screen.
        if (!TextUtils.isEmpty(mShareUrl)) {
            new DialogBuilder(getActivity()).title(R.string.no_permission_worksheet_ask_title)
                    .positiveText(R.string.view_by_web)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Bundler.webViewActivity(mShareUrl, NewWorkSheetViewTabFragment.class, null).mNoParseUrlLoad(true).start(getActivity());
                            finishView();
                        }
                    }).show();
        }
    }

    @Subscribe
    public void onEditDesc(EventEditWorkSheetDesc eventEditWorkSheetDesc) {
        mPresenter.editDesc(mWorkSheetId, eventEditWorkSheetDesc.mDesc);
    }

    @Override
    public void renderDescResult(boolean success, String desc) {
        if (success) {
            // Only the local copy of the description changes, and only on success. The title icon
            // is not refreshed here.
            mWorkSheetDetailInfo.mDesc = desc;
        }
    }

    private void showMoreBottomSheet() {
        // initMoreMenuData returns early when the detail is null, so the same check is repeated
        // before building the sheet.
        initMoreMenuData();
        if (mWorkSheetDetailInfo == null) {
            return;
        }
        new TitleBottomSheet.Builder(getActivity())
                .setSheetTitle(mWorkSheetDetailInfo.mName)
                .setEntityList(mMoreEntityList)
                .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
                    @Override
                    public void itemClick(int id, BottomSheetDialog dialog) {
                        switch (id) {
                            case 9:
                                if (mWorkSheetDetailInfo != null) {
                                    intoCommentActivity();
                                }
                                break;
                            case 8:
                                //进入管理页面
                                if (mWorkSheetDetailInfo != null) {
                                    WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                                    WeakDataHolder.getInstance().saveData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetDetailInfo.mWorksheetId, mWorkSheetDetailInfo);
                                    Bundler.workSheetSettingActivity(mAppWorkSheet, null, mAppId, null, mWorkSheetDetailInfo.groupId, mIsAppLock(), mIsAppExpire()).start(getActivity());
                                }
                                break;
                            case 6:
                                WeakDataHolder.getInstance().saveData("report_fragment" + mWorkSheetDetailInfo.mWorksheetId, initTmplateControls());
                                Bundler.worksheetRecycleBinActivity(mWorkSheetId, WorkSheetRecordHistoryListActivity.class, null, new WorksheetRecordFilter(), mWorkSheetDetailInfo.mRoleType, mGetType, mWorkSheetDetailInfo.mEntityname, null,
                                        mAppId, mWorkSheetView)
                                        .start(getActivity());
                                break;
                        }
                        // The sheet is dismissed for every id, including ids with no case.
                        dialog.dismiss();
                    }
                }).show();
    }

    private boolean mIsAppExpire() {
        // Both app-state flags report false until mAppDetailData is set.
        if (mAppDetailData != null) {
            return mAppDetailData.isExpire();
        }
        return false;
    }

    private boolean mIsAppLock(){
        if (mAppDetailData != null) {
            return mAppDetailData.isLock();
        }
        return false;
    }

    private void intoCommentActivity() {
        WorkSheetModularIds ids = new WorkSheetModularIds();
        ids.appId = mAppId;
        ids.viewId = mWorkSheetView != null ? mWorkSheetView.viewId : "";
        ids.sheetId = mWorkSheetDetailInfo.mWorksheetId;
        Bundler.workSheetCommentActivity(mWorkSheetDetailInfo, new Gson().toJson(ids)).start(getActivity());
    }

    public WorkSheetView getCurrentWroksheetView() {
        // Any exception from the pager or the lookup is logged, and null is returned.
        try {
            return getCurrentViewByInIndex(mViewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * i indexes the visible views, not mWorkSheetViews. If that lookup throws, the same index is
     * read from the unfiltered list, and an exception there reaches the caller.
     */
    public WorkSheetView getCurrentViewByInIndex(int i) {
        final List<WorkSheetView> workSheetViewList = getShowViews();
        try {
            if (workSheetViewList != null) {
                return workSheetViewList.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mWorkSheetViews.get(i);
    }

    /**
     * Returns a new list on each call. It keeps the order of mWorkSheetViews but only the views
     * whose isViewShowHide() is true.
     */
    public List<WorkSheetView> getShowViews() {
        if (mWorkSheetViews != null) {
            ArrayList<WorkSheetView> workSheetViews = new ArrayList<>();
            for (WorkSheetView workSheetView : mWorkSheetViews) {
                if (workSheetView.isViewShowHide()) {
                    workSheetViews.add(workSheetView);
                }
            }
            return workSheetViews;
        }
        return null;
    }

    @Subscribe
    public void onEventCreateFilter(EventCreateFilter eventCreateFilter) {
        // A null filter list still triggers the refresh, but it leaves mNewAddFilterListId
        // unchanged.
        if (eventCreateFilter.mWorkSheetFilterList != null) {
            mNewAddFilterListId = eventCreateFilter.mWorkSheetFilterList.filterId;
        }
        refreshFiltersList(true);
    }

    public void refreshFiltersList(boolean needRequest) {
        mPresenter.getWorkSheetFilters(mWorkSheetId, false, needRequest);
    }

    @Subscribe
    public void onEventSaveCustomFilter(EventSaveCustomFilter eventSaveCustomFilter) {
        // Only events whose class matches this fragment's class are handled. Every instance of
        // this class reacts to such an event.
        if (eventSaveCustomFilter.mClass.equals(getClass())) {
            mPresenter.createFilter(eventSaveCustomFilter.name, eventSaveCustomFilter.mWorkSheetFilterItems, eventSaveCustomFilter.type, eventSaveCustomFilter.workSheetId, mAppId, mWorkSheetDetailInfo);
        }
    }

    @Override
    public void createFilterSuccess(WorkSheetFilterList workSheetFilterList) {
        // The new filter becomes the active one, and the icon is updated before the filter list is
        // reloaded.
        mNewAddFilterListId = workSheetFilterList.filterId;
        mFilterItems = workSheetFilterList.items;
        mFilterId = workSheetFilterList.filterId;
        refreshFilterIcon();
        refreshFiltersList(true);
    }

    @Subscribe
    public void onEventConfirmWorkSheetFilter(EventConfirmWorkSheetFilter eventConfirmWorkSheetFilter) {
        // Confirmations meant for another screen class are ignored.
        if (!eventConfirmWorkSheetFilter.mClass.equals(getClass()))
            return;
        // The filter dialog is removed only while it is attached. The commit is asynchronous.
        if (mFilterDialogFragment != null && mFilterDialogFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(mFilterDialogFragment).commit();
        }
        mIsUnread = eventConfirmWorkSheetFilter.isUnread;
        mIsMy = eventConfirmWorkSheetFilter.isMy;
        mFilterItems = eventConfirmWorkSheetFilter.mCustomFilterItems;
        mFilterId = eventConfirmWorkSheetFilter.mFilterId;
        // The fields are updated first so that the current page and the icon both use the
        // confirmed filter.
        if (getFragmentByIndex(mViewPager.getCurrentItem()) != null) {
            getFragmentByIndex(mViewPager.getCurrentItem()).confirmFilter(mIsMy, mIsUnread, mFilterItems, isDefaultFilter(), mFilterId);
        }
        refreshFilterIcon();
    }

    private void refreshFilterIcon() {
        // Gray means the default filter is active; blue means a custom filter is.
        if (isDefaultFilter()) {
            mIvFilter.setImageResource(R.drawable.btn_filter_gray_75);
        } else {
            mIvFilter.setImageResource(R.drawable.btn_filter_blue_lorbedor);
        }
    }

    private boolean isDefaultFilter() {
        // List and calendar pages use isNewDefaultFilter. Any other page falls back to
        // isDefaultFilter.
        if (getFragmentByIndex(mCurrentIndex) instanceof NewWorkSheetViewRecordListFragment) {
            return ((NewWorkSheetViewRecordListFragment) getFragmentByIndex(mCurrentIndex)).isNewDefaultFilter();
        }
        if (getFragmentByIndex(mCurrentIndex) instanceof WorkSheetCalendarViewContainerFragment) {
            return ((WorkSheetCalendarViewContainerFragment) getFragmentByIndex(mCurrentIndex)).isNewDefaultFilter();
        }
        return getFragmentByIndex(mCurrentIndex).isDefaultFilter();
    }

    private boolean isNewDefaultFilter(int position) {
        return getFragmentByIndex(position).isNewDefaultFilter();
    }
}
