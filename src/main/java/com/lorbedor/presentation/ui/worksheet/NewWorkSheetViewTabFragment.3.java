package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import butterknife.BindView;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventCalendarTagGroupSelected;
import com.lorbedor.presentation.ui.worksheet.event.EventNoScheduledCountLoaded;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetRowNumChange;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetStageViewRecordListView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewWorkSheetViewTabFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewTabView {

    @BindView(R.id.et_search)
    EditText mEtSearchContent;

    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.ll_quick_search_layout)
    LinearLayout mLlQuickSearchLayout;
    @BindView(R.id.tv_record_num)
    TextView mTvRecordNum;

    @BindView(R.id.ll_left_search_field)
    LinearLayout mLlLeftSearchField;
    @BindView(R.id.tv_search_field)
    TextView mTvSearechField;
    @BindView(R.id.iv_dropdown)
    ImageView mIvDropDown;
    @BindView(R.id.rl_view_actionbar)
    RelativeLayout mRlViewActionBar;
    @BindView(R.id.iv_qr_search)
    ImageView mIvQrSearch;
    //忽略大小写
    @BindView(R.id.iv_ignore_case)
    ImageView mIvIgnoreCase;
    @BindView(R.id.tv_currentYearMonth)
    TextView mTvCurrentYearMonth;
    @BindView(R.id.iv_currentDay)
    ImageView mIvCurrentDay;
    @BindView(R.id.tv_no_scheduled_count)
    TextView mTvNoScheduledCount;
    @BindView(R.id.rl_no_scheduled)
    RelativeLayout mRlNoScheduled;
    @BindView(R.id.view_pager)
    ControllableScrollViewPager mViewPager;

    private WorkSheetView mWorkSheetView;
    private List<Fragment> mFragments = new ArrayList<>();
    private ArrayList<WorkSheetView> mWorkSheetViews = new ArrayList<>();
    private int mCurrentIndex;
    private int mLastSelectPos;

    String mAppId;
    private boolean mIgnorecase = true;
    private WorkSheetDetail mWorkSheetDetailInfo;

    public int mGetType = 1;
    private String mWorkSheetId;
    private ArrayList<WorkSheetControlPermission> mControlPermissions = new ArrayList<>();
    private WorksheetTemplateEntity mTemplateEntity;

    private void startSearch() {
        // Only these three fragment types refresh on search. For any other page the keyboard is
        // still hidden.
        if (getFragmentByIndex(mCurrentIndex)instanceof NewWorkSheetViewRecordListFragment) {
            ((NewWorkSheetViewRecordListFragment)getFragmentByIndex(mCurrentIndex)).refreshData();
        }else if (getFragmentByIndex(mCurrentIndex)instanceof WorkSheetViewGroupListFragment) {
            ((WorkSheetViewGroupListFragment)getFragmentByIndex(mCurrentIndex)).refreshData();
        }else if (getFragmentByIndex(mCurrentIndex)instanceof WorkSheetStageViewRecordListFragment) {
            ((WorkSheetStageViewRecordListFragment)getFragmentByIndex(mCurrentIndex)).refreshData();
        }
        KeyBoardUtils.hideKeyboard(mEtSearchContent);
    }

    private void refreshIgnoreShow() {
        // mIgnorecase starts true, which shows the bd icon. False shows the blue icon.
        mIvIgnoreCase.setImageResource(mIgnorecase ? R.drawable.ic_ignore_case_bd : R.drawable.ic_ignore_case_blue);
    }

    private boolean mIsAutoCreate;
    private int mAutoCount;
    private void createRecord() {
        WorksheetTemplateEntity templateEntity = initTmplateControls();
        ArrayList<WorksheetTemplateControl> mControls = templateEntity.mControls;

        // Controls are filtered only when a fragment is at the current pager position and
        // permissions are present. A control is dropped when any permission entry has notAdd set
        // and the same controlId. Every kept entry is the clone() result.
        if (getFragmentByIndex(mViewPager.getCurrentItem()) != null && mControlPermissions != null && mControlPermissions.size() > 0) {
            //需要把不显示的控件进行清除
            ArrayList<WorksheetTemplateControl> updateControls = new ArrayList<>();
            for (WorksheetTemplateControl controls : templateEntity.mControls) {
                WorksheetTemplateControl addControl = (WorksheetTemplateControl) controls.clone();
                boolean isAdd = false;
                for (WorkSheetControlPermission entity : mControlPermissions) {
                    if (entity.notAdd&& entity.controlId.equals(addControl.mControlId)) {
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    updateControls.add(addControl);
                }
            }
            templateEntity.mControls = updateControls;
        }


        WorksheetTemplateControl control = null;
        // Only view type 1 (kanban) builds a stage control that preselects the current column in
        // the new record.
        if (getCurrentWroksheetView().viewType == 1) {//看板
            control = new WorksheetTemplateControl();
            control.mControlId = getCurrentWroksheetView().viewControl;
            WorksheetTemplateControl controlById = getControlById(control.mControlId);
            if (controlById != null) {
                control.mDataSource = controlById.mDataSource;
                control.appId = controlById.appId;
                control.viewId = controlById.viewId;
                control.mDefault =controlById.mDefault;
                control.mWorkSheetRowAdvanceSetting = controlById.mWorkSheetRowAdvanceSetting;
            }

            try {
                if (getFragmentByIndex(mViewPager.getCurrentItem())instanceof IWorkSheetStageViewRecordListView) {
                    try {
                        WorkSheetRowStage kanban = ((IWorkSheetStageViewRecordListView) getFragmentByIndex(mViewPager.getCurrentItem())).getCurrentKanban();
                        control.mType = kanban.groupControlType;
                        // Field edit permission decides only whether the default is prefilled.
                        // titleName is set from the stage either way.
                        controlById.parseFiledPermission(1);
                        if (controlById.filedPermissionEdit) {
                            if (control.isOptionControl()) {
                                ArrayList<String> defaultValue = new ArrayList<>();
                                defaultValue.add(kanban.kanBanKey);
                                // A kanban key of "-1" means no preset value, so the default is
                                // the empty string. Option controls take a JSON array holding the
                                // key, e.g. key "a1" gives ["a1"]. Other types take the raw key.
                                control.mDefault = "-1".equals(kanban.kanBanKey) ? "" : new Gson().toJson(defaultValue);
                            }else {
                                control.mDefault = "-1".equals(kanban.kanBanKey) ? "" : kanban.kanBanKey;
                            }
                            // For type 26 the default computed above is replaced by a JSON array
                            // of Contact parsed from stageName. If stageName is empty or parses to
                            // null, the array is empty, "[]".
                            if (control.mType == 26&&!"-1".equals(kanban.kanBanKey)){
                                List<Contact> selectedList = new ArrayList<>();
                                if (!TextUtils.isEmpty(kanban.stageName)) {
                                    Contact contact = new Gson().fromJson(kanban.stageName, Contact.class);
                                    if (contact != null) {
                                        selectedList.add(contact);
                                    }
                                }
                                control.mDefault = new Gson().toJson(selectedList);
                            }
                        }
                        control.titleName = kanban.stageName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The template and the worksheet detail reach the detail screen through WeakDataHolder,
        // not through the launch extras, where mWorksheetTemplateEntity is null. The keys are the
        // prefix plus mWorksheetId, and any reader has to build the same strings.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetDetailInfo.mWorksheetId, templateEntity);
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetDetailInfo.mWorksheetId, mWorkSheetDetailInfo);
        Calendar calendar = null;
        if (getFragmentByIndex(mViewPager.getCurrentItem()) != null && getFragmentByIndex(mViewPager.getCurrentItem())instanceof WorkSheetCalendarViewContainerFragment) {
            calendar  = ((WorkSheetCalendarViewContainerFragment) getFragmentByIndex(mViewPager.getCurrentItem())).getSelectCalendar();
        }
        if (control!=null){
            // Only a kanban view produces a stage control. It is stored under "STAGE_CONTROL" plus
            // its id, and that same id goes out as mStageControlId, or "" when there is none.
            WeakDataHolder.getInstance().saveData("STAGE_CONTROL" + control.mControlId, control);
        }
        // The calendar time is 0 unless the current page is a calendar view with a selected day.
        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, mGetType, 1).mWorksheetTemplateEntity(null)
                .mSourceId(getCurrentWroksheetView().viewId)
                .isFromHistoryList(true)
                .mClass(NewWorkSheetViewTabFragment.class).mProjectId(mWorkSheetDetailInfo.mProjectId).mAppId(mAppId).mStageControlId(control!=null?control.mControlId:"")
                .mWorkSheetView(getCurrentWroksheetView())
                .mCalendarTimeInMillis(calendar != null ? calendar.getTimeInMillis() : 0)
                .mNeedHandleCreateSetting(true)
                .start(getActivity());
        // mControls holds the list read before line 140 replaced templateEntity.mControls. It is
        // set back on mTemplateEntity only after the detail screen has been started.
        mTemplateEntity.setControls(mControls);
        mIsAutoCreate = false;
        mAutoCount = 0;
    }

    @Subscribe
    public void onEventCalendarTagGroupSelected(EventCalendarTagGroupSelected eventCalendarTagGroupSelected) {
        if (eventCalendarTagGroupSelected.mWorkSheetView == null) {
            return;
        }

        // Events for other views are ignored. The begin and end ids are written onto the current
        // view before createRecord reads it.
        if (!eventCalendarTagGroupSelected.mWorkSheetView.viewId.equals(getCurrentWroksheetView().viewId)){
            return;
        }
        getCurrentWroksheetView().createBeginId = eventCalendarTagGroupSelected.mConfig.begin;
        getCurrentWroksheetView().createEndId = eventCalendarTagGroupSelected.mConfig.end;
        createRecord();
    }



    private void refreshGunterTopBarShow() {
        boolean isTargetWorkSheetView = getCurrentWroksheetView().isSingleDetailView();
        // These view types and single-detail views hide the action bar. Paging is disabled for
        // them, except single-detail views, which keep swiping on.
        if (getCurrentWroksheetView().viewType == 5 || getCurrentWroksheetView().viewType == 2 || getCurrentWroksheetView().viewType == 21|| getCurrentWroksheetView().viewType == 7|| getCurrentWroksheetView().viewType == 6 || getCurrentWroksheetView().viewType == 8 || isTargetWorkSheetView) {
            mRlViewActionBar.setVisibility(View.GONE);
            if (isTargetWorkSheetView) {
                mViewPager.setScrollEnabled(true);
            }else {
                mViewPager.setScrollEnabled(false);
            }
        } else {
            mViewPager.setScrollEnabled(true);
            mRlViewActionBar.setVisibility(View.VISIBLE);
        }
    }

    private void refreshNavGroupShow() {
        if (getCurrentWroksheetView() != null && getCurrentWroksheetView().hasNavGroup()&&getCurrentWroksheetView().getFirstViewGroup() != null) {
            WorksheetTemplateControl controlById = WorkSheetControlUtils.getControlById(mTemplateEntity.mControls,getCurrentWroksheetView().getFirstViewGroup().controlId);

            // A navigation group whose first group control exists in the template hides the search
            // field tools and uses a white bar. Otherwise the bar stays bg_chat.
            if (controlById!=null){
                mLlLeftSearchField.setVisibility(View.GONE);
                mEtSearchContent.setHint(R.string.search);
                mIvSearch.setVisibility(View.GONE);
                mIvFilter.setVisibility(View.GONE);
                mIvSort.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mRlViewActionBar.setBackgroundColor(res().getColor(R.color.white));
            } else {
                mRlViewActionBar.setBackgroundColor(res().getColor(R.color.bg_chat));
            }



        }else {
            mRlViewActionBar.setBackgroundColor(res().getColor(R.color.bg_chat));
            refreshTvAddRecordShow();
        }
    }

    private ArrayList<WorksheetTemplateControl> getTemplateControls() {
        if (mWorkSheetDetailInfo != null && mWorkSheetDetailInfo.template != null && mWorkSheetDetailInfo.template.mControls != null) {

            // The list is cloned, so callers can add or remove entries without changing the
            // template's own list. The control objects themselves are shared.
            return (ArrayList<WorksheetTemplateControl>) mWorkSheetDetailInfo.template.mControls.clone();
        }
        return new ArrayList<>();
    }

    private void refreshQuickSearchShow() {
        boolean isListView = getCurrentWroksheetView().viewType == 0 || getCurrentWroksheetView().viewType == 3 || getCurrentWroksheetView().viewType == 1;
        boolean isCalendarView = getCurrentWroksheetView().viewType == 4;

        // Quick search shows for view types 0, 3 and 1, or for any view with a navigation group.
        mLlQuickSearchLayout.setVisibility((!isListView && !getCurrentWroksheetView().hasNavGroup()) ? View.GONE : View.VISIBLE);
        mTvRecordNum.setVisibility(isListView ? View.GONE : View.VISIBLE);
        mIvSearch.setVisibility(!isListView && !isCalendarView ? View.VISIBLE : View.GONE);
        mIvMore.setVisibility(getCurrentWroksheetView().viewType == 2 ? View.VISIBLE : View.GONE);
        mIvMore.setImageResource(R.drawable.ic_take_photo_src_75);
        if (getCurrentWroksheetView() != null && getCurrentWroksheetView().hasTextTypeFastFilters()) {
            mLlLeftSearchField.setVisibility(View.GONE);
            if (getCurrentWroksheetView().getTextTypeFastFilterSize() > 1) {
                mIvDropDown.setVisibility(View.VISIBLE);
            } else {
                mIvDropDown.setVisibility(View.GONE);
            }

        } else {
            mLlLeftSearchField.setVisibility(View.GONE);
        }
        // The current fragment at mCurrentIndex is dereferenced without a null check, so this runs
        // only once the fragments exist.
        WorkSheetFilterItem currentWorkSheetFilterItem = getFragmentByIndex(mCurrentIndex).getCurrentFastTypeItem();
        mTvSearechField.setText( currentWorkSheetFilterItem== null ? res().getString(R.string.all) :currentWorkSheetFilterItem.mControlName);
        if (getCurrentWroksheetView()!= null) {
            if (currentWorkSheetFilterItem== null) {
                mIvQrSearch.setVisibility(View.GONE);
            } else if (currentWorkSheetFilterItem.allowSearchScan()) {
                mIvQrSearch.setVisibility(View.VISIBLE);
            }else {
                mIvQrSearch.setVisibility(View.GONE);
            }
        }
        mIvQrSearch.setVisibility(View.VISIBLE);
    }

    private void refreshCalendarIconShow() {
        boolean isCalendarView = getCurrentWroksheetView().viewType == 4;
        mIvSearch.setVisibility(isCalendarView ? View.GONE : View.VISIBLE);
        mIvSort.setVisibility(isCalendarView ? View.GONE : View.VISIBLE);
        mIvFilter.setVisibility(View.VISIBLE);
        mTvCurrentYearMonth.setVisibility(isCalendarView ? View.VISIBLE : View.GONE);
        mIvCurrentDay.setVisibility(isCalendarView ? View.VISIBLE : View.GONE);
        mRlNoScheduled.setVisibility(isCalendarView ?  View.VISIBLE:View.GONE);

        // On a calendar view the header turns white. If the calendar fragment reports an error,
        // the month, today and unscheduled widgets are hidden again and the bar goes back to
        // bg_chat.
        if (isCalendarView) {
            mRlViewActionBar.setBackgroundColor(res().getColor(R.color.white));
            if (getFragmentByIndex(mViewPager.getCurrentItem())instanceof WorkSheetCalendarViewContainerFragment
                    &&getFragmentByIndex(mViewPager.getCurrentItem())!= null) {
                WorkSheetCalendarViewContainerFragment fragment = (WorkSheetCalendarViewContainerFragment)getFragmentByIndex(mViewPager.getCurrentItem());
                // The count is seeded from the fragment here. Later updates come through
                // onEventNoScheduledCountLoaded.
                mTvNoScheduledCount.setText(String.valueOf(fragment.getNoScheduledCount()));
                if (fragment.isError()){
                    mTvCurrentYearMonth.setVisibility(View.GONE);
                    mIvCurrentDay.setVisibility(View.GONE);
                    mRlNoScheduled.setVisibility(View.GONE);
                    mRlViewActionBar.setBackgroundColor(res().getColor(R.color.bg_chat));
                }
            }
        } else {
            mRlViewActionBar.setBackgroundColor(res().getColor(R.color.bg_chat));
        }
    }

    @Subscribe
    public void onEventNoScheduledCountLoaded(EventNoScheduledCountLoaded eventNoScheduledCountLoaded) {
        // Both the worksheet id and the view id must match. With no mWorkSheetView the count is
        // never shown.
        if (eventNoScheduledCountLoaded.wsId.equals(mWorkSheetId)
                && mWorkSheetView != null && mWorkSheetView.viewId.equals(eventNoScheduledCountLoaded.viewId)) {
            mTvNoScheduledCount.setText(String.valueOf(eventNoScheduledCountLoaded.count));
        }
    }

    private void refreshTopRowNum() {
        try {
            // The update is posted to the record-count view's queue. It then runs after the
            // current message on the main thread, and reads the fragment at mLastSelectPos at that
            // moment.
            mTvRecordNum.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Fragment fragment = mFragments.get(mLastSelectPos);
                        if (fragment instanceof NewWorkSheetViewRecordListFragment) {
                            int rowCount = ((NewWorkSheetViewRecordListFragment) fragment).getRowCount();
                            if (rowCount == 0) {
                                mTvRecordNum.setVisibility(View.GONE);
                                int tmpViewType = getCurrentWroksheetView().viewType;
                                if (getCurrentWroksheetView().viewType != 0) {
                                    tmpViewType = getCurrentWroksheetView().viewType;
                                }
                                mTvRecordNum.setText(getString(R.string.num_of_row, rowCount));
                                mEtSearchContent.setHint(getString(R.string.search_num_of_row, rowCount));
                                refreshNavGroupShow();
                            } else {
                                final boolean isListView = getCurrentWroksheetView().viewType == 0 || getCurrentWroksheetView().viewType == 3;
                                mTvRecordNum.setVisibility(isListView ? View.GONE : View.VISIBLE);
                                mTvRecordNum.setText(getString(R.string.num_of_row, rowCount));
                                mEtSearchContent.setHint(getString(R.string.search_num_of_row, rowCount));
                                refreshNavGroupShow();
                            }
                            // In count-only mode the hint goes back to plain "search" without a
                            // row count, overriding the hint set above.
                            if (((NewWorkSheetViewRecordListFragment)fragment).isOnlyGetCount()) {
                                mEtSearchContent.setHint(R.string.search);
                            }
                        } else {
                            mTvRecordNum.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventWorksheetRowNumChange(EventWorksheetRowNumChange eventWorksheetRowNumChange) {
        try {
            // mLastSelectPos indexes both mFragments and mWorkSheetViews, so the two lists have to
            // stay aligned. Only mFragments is bounds-checked here, and any exception is caught.
            if (mLastSelectPos < mFragments.size()) {
                Fragment fragment = mFragments.get(mLastSelectPos);
                // Row counts from other views are ignored, so another tab cannot overwrite this
                // header.
                if (mWorkSheetViews != null && mWorkSheetViews.size() > 0 && mWorkSheetViews.get(mLastSelectPos).viewId.equals(eventWorksheetRowNumChange.viewId)) {
                    refreshTopRowNum();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventWorkSheetRecordCreated(EventWorkSheetRecordCreated eventWorkSheetRecordCreated) {
        if( getCurrentWroksheetView()==null){
            return;
        }
        if (eventWorkSheetRecordCreated.check(NewWorkSheetViewTabFragment.class, getCurrentWroksheetView().viewId)) {
            mIsAutoCreate = eventWorkSheetRecordCreated.mIsAutoSubmit;
            if (mIsAutoCreate) {
                mAutoCount = eventWorkSheetRecordCreated.mAutoCount;
            }
            mIsAutoCreate = false;
        }


    }

    /*获取控件详情*/

    private WorksheetTemplateControl getControlById(String id) {
        // A null or empty id returns null. An exception during the scan, such as a null control
        // list, is swallowed and also gives null.
        if (!TextUtils.isEmpty(id)) {
            try {
                for (WorksheetTemplateControl control : mTemplateEntity.mControls) {
                    if (control.mControlId.equals(id)) {
                        return control;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
