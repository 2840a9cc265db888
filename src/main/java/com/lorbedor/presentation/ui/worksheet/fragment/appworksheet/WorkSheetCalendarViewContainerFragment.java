/*
 * The calendar page is set up in three steps. First initInjector fills the launch fields, injects
 * the presenter and registers on the event bus, which onDestroy undoes. Next setView picks the
 * month or the error child page and puts it in the container. Last initLazyData asks the presenter
 * for the worksheet detail, which comes back through renderWorkSheetDetail. The keyword, the saved
 * filter items and the quick-type item are held here, and refreshData turns them into filter JSON
 * and pushes it to the month child. Search, filter, reset, record-created and row-updated all end
 * in refreshData.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.view.View;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import java.util.List;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventNoScheduledCountLoaded;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewContainerPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCalendarViewContainerView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The page of a calendar view in the view tabs. It shows the month calendar, or the error page
 * when the view has no date field to place records on. The tab bar asks it for the chosen day,
 * sends it back to today and reads the count of records without a date.
 */
public class WorkSheetCalendarViewContainerFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewRecordListView, IWorkSheetCalendarViewContainerView {

    /**
     * Set by the members injector inside initInjector; bindPresenter hands it to the base class
     * and initLazyData calls it.
     */
    @Inject
    IWorkSheetCalendarViewContainerPresenter mPresenter;

    /**
     * Launch values written by the container's Bundler; its Parser.into copies only the keys that
     * are present, so a missing one keeps the field's initial value.
     */
    @Arg
    String mAppId;
    @Arg
    AppWorkSheet mAppWorkSheet;
    /**
     * setView reads this once to choose the child page, so a later setWorkSheetView changes the
     * filter lookup and event matching but does not switch pages.
     */
    @Arg
    WorkSheetView mWorkSheetView;
    @Arg
    boolean isAdminOrOwner;
    @Arg
    String mProjectId;
    /**
     * Starts as "" so that a missing key leaves an empty string, not null.
     */
    @Arg
    String mChartId = "";

    private NewWorkSheetViewTabFragment mContainerView;
    /**
     * Null until setView picks the month page, and it stays null on the error page;
     * getSelectCalendar, moveCurrentDay and refreshData each check it first.
     */
    private WorkSheetCalendarMonthViewFragment mMonthFragment;
    /**
     * Holds the last non-null detail from the presenter; it is null until the first reply, and a
     * null reply keeps the previous one.
     */
    private WorkSheetDetail mWorkSheetDetailInfo;
    /**
     * Decided once in setView; isError and isViewError both report it.
     */
    private boolean mIsError;
    /**
     * Zero until a matching EventNoScheduledCountLoaded arrives; only that handler changes it.
     */
    private int mNoScheduledCount;
    /**
     * Never null, because onSearchContentChange turns null into "".
     */
    private String mKeyWords = "";
    /**
     * confirmFilter stores the caller's list itself, not a copy, so later changes the caller makes
     * to it show up at the next refresh.
     */
    private ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();
    /**
     * Added after the saved items when the filter JSON is built; setting it does not refresh by
     * itself.
     */
    private WorkSheetFilterItem mCurrentFastTypeItem;
    /**
     * The same instance is passed into the filter conversion and also serializes its result.
     */
    private final Gson mGson = new Gson();

    @Override
    protected void initInjector() {
        // Fills the launch fields first, so the Dagger injection and everything after it see the
        // arguments.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Registration happens here and removal in onDestroy; the @Subscribe handlers only run
        // between the two.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_calendar_container;
    }

    public WorkSheetCalendarViewContainerFragment setWorkSheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
        return this;
    }

    public void setContainerView(NewWorkSheetViewTabFragment containerView) {
        mContainerView = containerView;
    }

    /**
     * Takes the app sheet's id when it is non-empty and otherwise falls back to the view's
     * worksheetId; it returns null when neither exists. Example: workSheetId "" with a view
     * worksheetId "w1" gives "w1".
     */
    private String getWorksheetId() {
        if (mAppWorkSheet != null && !TextUtils.isEmpty(mAppWorkSheet.workSheetId)) {
            return mAppWorkSheet.workSheetId;
        }
        return mWorkSheetView != null ? mWorkSheetView.worksheetId : null;
    }

    @Override
    protected void setView() {
        Fragment child;
        // TextUtils.isEmpty treats a null and an empty start control id the same, so either one,
        // or a missing view, selects the error page.
        mIsError = mWorkSheetView == null || TextUtils.isEmpty(mWorkSheetView.getCalendarConfigFirstStartControlId());
        if (mIsError) {
            // Only the error page gets the admin flag and the project id; the month page gets only
            // the app id, the app sheet and the view.
            child = Bundler.workSheetCalendarViewErrorFragment(mAppId, mAppWorkSheet, mWorkSheetView, isAdminOrOwner, mProjectId).create();
        } else {
            mMonthFragment = Bundler.workSheetCalendarMonthViewFragment(mAppId, mAppWorkSheet, mWorkSheetView).create();
            child = mMonthFragment;
        }
        // replace removes any child already in this container, so running setView again swaps
        // pages instead of stacking them. commit is not immediate, which is why refreshData checks
        // isAdded.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_calendar_container, child).commit();
    }

    @Override
    protected void initLazyData() {
        // The reply arrives in renderWorkSheetDetail, which stores it through setWorksheetInfo.
        mPresenter.getWorkSheetDetail(getWorksheetId(), mAppId);
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        setWorksheetInfo(workSheetDetail);
    }

    /**
     * The day picked in the month (today before one is picked), in the calendar view's form
     * (1-based month) that the view tabs read.
     */
    public com.haibin.calendarview.Calendar getSelectCalendar() {
        // java.util.Calendar counts months from 0, hence the +1 below. Example: 5 March has MONTH
        // 2 and is written as month 3.
        Calendar day = mMonthFragment != null ? mMonthFragment.getSelectCalendar() : Calendar.getInstance();
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(day.get(Calendar.YEAR));
        calendar.setMonth(day.get(Calendar.MONTH) + 1);
        calendar.setDay(day.get(Calendar.DAY_OF_MONTH));
        return calendar;
    }

    public void moveCurrentDay() {
        // Does nothing on the error page, where there is no month child.
        if (mMonthFragment != null) {
            mMonthFragment.moveToToday();
        }
    }

    public int getNoScheduledCount() {
        return mNoScheduledCount;
    }

    public boolean isError() {
        return mIsError;
    }

    @Subscribe
    public void onEventNoScheduledCountLoaded(EventNoScheduledCountLoaded event) {
        // Counts for every sheet and view arrive on the bus, so a count is kept only when both the
        // sheet id and the view id match this page. Without a view, no count is kept.
        if (TextUtils.equals(event.wsId, getWorksheetId()) && mWorkSheetView != null && TextUtils.equals(event.viewId, mWorkSheetView.viewId)) {
            mNoScheduledCount = event.count;
        }
    }

    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        // The event is not matched against this sheet; any created record reloads the month with
        // the current filter.
        refreshData();
    }

    @Subscribe
    public void onEventUpdateRow(EventUpdateRow event) {
        refreshData();
    }

    @Override
    public void refreshData() {
        // Skipped when there is no month child or it is not added yet, for example on the error
        // page or before the commit in setView has run. Filters set in the meantime stay in the
        // fields and go out with the next refresh.
        if (mMonthFragment != null && mMonthFragment.isAdded()) {
            mMonthFragment.setFilter(getFilterControlItemsJson(), mKeyWords);
            mMonthFragment.refresh();
        }
    }

    /**
     * Joins the saved items and the quick-type item into one list. An empty list gives "", meaning
     * no filter. Otherwise the template that the record list cached under its TEMPLATE_ID plus the
     * app id and view id is looked up. Its controls go through cloneControlsList, or become null
     * when no such template is cached, and are passed with the items to WorkSheetCustomFilterUtil.
     * That result is then written out as JSON.
     */
    private String getFilterControlItemsJson() {
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        if (mFilterItems != null) {
            items.addAll(mFilterItems);
        }
        if (mCurrentFastTypeItem != null) {
            items.add(mCurrentFastTypeItem);
        }
        if (items.isEmpty()) {
            return "";
        }
        Object template = WeakDataHolder.getInstance().getData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetView.viewId);
        ArrayList<WorksheetTemplateControl> controls = template instanceof WorksheetTemplateEntity && ((WorksheetTemplateEntity) template).mControls != null
                ? WorkSheetControlUtils.cloneControlsList(((WorksheetTemplateEntity) template).mControls) : null;
        return mGson.toJson(WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(items, mGson, controls));
    }

    public void onSearchContentChange(String keywords) {
        mKeyWords = keywords == null ? "" : keywords;
        refreshData();
    }

    @Override
    public void setWorksheetInfo(WorkSheetDetail data) {
        if (data != null) {
            mWorkSheetDetailInfo = data;
            // Called on every newly stored detail, before getWorkSheetDetailInfo can return it.
            mWorkSheetDetailInfo.parseSwitch();
        }
    }

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        return mWorkSheetDetailInfo;
    }

    @Override
    public void confirmFilter(boolean isMy, boolean isUnread, ArrayList<WorkSheetFilterItem> list, boolean isnewDefaultFilter, String filterId) {
        // Only the list is stored; a null list becomes empty, so isDefaultFilter then reports no
        // filter.
        mFilterItems = list != null ? list : new ArrayList<WorkSheetFilterItem>();
        refreshData();
    }

    @Override
    public void resetFilterAndRefresh() {
        // Clears only the saved items; mCurrentFastTypeItem stays, so a quick-type filter still
        // applies after a reset.
        mFilterItems = new ArrayList<>();
        refreshData();
    }

    @Override
    public ArrayList<WorkSheetFilterItem> getFilterItems() {
        return mFilterItems;
    }

    @Override
    public boolean isDefaultFilter() {
        // True when no items are saved; the quick-type item is not counted here.
        return mFilterItems == null || mFilterItems.isEmpty();
    }

    @Override
    public void setCurrentFastTypeItem(WorkSheetFilterItem filterItem) {
        // Applied at the next refreshData; nothing is reloaded here.
        mCurrentFastTypeItem = filterItem;
    }

    @Override
    public WorkSheetFilterItem getCurrentFastTypeItem() {
        return mCurrentFastTypeItem;
    }

    @Override
    public boolean isViewError() {
        // Reports the same flag as isError.
        return mIsError;
    }

    @Override
    public ArrayList<WorkSheetControlPermission> getWorkSheetPermissions() {
        return null;
    }

    @Override
    public Boolean isAsnc() {
        return null;
    }

    @Override
    public NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener() {
        return null;
    }

    @Override
    public String getFilterId() {
        return null;
    }

    @Override
    public String getSortControlId() {
        return null;
    }

    @Override
    public String getUrlParams() {
        return null;
    }

    @Override
    public View getActivityRootView() {
        return null;
    }

    @Override
    public WorksheetTemplateEntity getTemplateEntity() {
        return null;
    }

    @Override
    public boolean isDefaultSort() {
        return false;
    }

    @Override
    public boolean isMenuShowing() {
        return false;
    }

    @Override
    public boolean isMy() {
        return false;
    }

    @Override
    public boolean isNewDefaultFilter() {
        return false;
    }

    @Override
    public boolean isUnread() {
        return false;
    }

    @Override
    public void clearRemarkString() {
    }

    @Override
    public void clearReportId() {
    }

    @Override
    public void confirmSort(boolean isReserve, String sortControlId, boolean isDefault) {
    }

    @Override
    public void deleteRowsSuccess() {
    }

    @Override
    public void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {
    }

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {
    }

    @Override
    public void intoErrorActivity(int viewErrorType, String chatId) {
    }

    @Override
    public void loadData(List<WorksheetRecordListEntity> list, int pageIndex, boolean isMore, boolean isRefresh, boolean isFromCache) {
    }

    @Override
    public void loadNoScheduledCount(int workSheetViewNoSchedule) {
    }

    @Override
    public void makeFullIconMarginBottom() {
    }

    @Override
    public void reCreateRowTrue(RowDetailData rowDetailData) {
    }

    @Override
    public void refreshAdapter() {
    }

    @Override
    public void refreshTotalCount(String text) {
    }

    @Override
    public void removeRow(int position, WorksheetRecordListEntity rowDetailEntity) {
    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> records, int controlAddRowMaxCount) {
    }

    @Override
    public void renderAppSetting(AppSetting data) {
    }

    @Override
    public void renderMultipleRelevanceWorkSheetDetail(RowDetailData rowDetailData, WorksheetTemplateControl templateControl, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRowData) {
    }

    @Override
    public void renderNavGroupCount(ArrayList<WorkSheetNavGroupCount> data) {
    }

    @Override
    public void renderRelevanceRow(RowDetailData rowDetailData, WorksheetTemplateControl templateEntity, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relationRowData) {
    }

    @Override
    public void renderRelevanceRowAndEdit(RowDetailData rowDetailData, WorksheetTemplateControl dataSource, WorkSheetRelevanceRowData relationRowData, WorkSheetRowBtn btn) {
    }

    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail detail, WorksheetTemplateControl templateEntity, WorkSheetRowBtn btn, boolean addRelevance, RowDetailData relRowDetailData) {
    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> data, View view, WorksheetRecordListEntity item) {
    }

    @Override
    public void renderViewPermissionIntoBatch(WorkSheetViewPermissionData data) {
    }

    @Override
    public void renderWorkSheetViewBtns(ArrayList<WorkSheetRowBtn> data) {
    }

    @Override
    public void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> data) {
    }

    @Override
    public void resetSort() {
    }

    @Override
    public void setMoreItemVisible(int page, boolean visible) {
    }

    @Override
    public void setRelevanceDatas(ArrayList<WorksheetRecordListEntity> records, int position) {
    }

    @Override
    public void setTemplate(WorksheetTemplateEntity data) {
    }

    @Override
    public void showLoadMoreError(boolean isTrue) {
    }

    @Override
    public void startProcessResult(Boolean isDetail, WorkSheetRowBtn btn) {
    }

    @Override
    public void updateCheckBoxSuccess(boolean isSuccess, ArrayList<WorksheetTemplateControl> list) {
    }

    @Override
    public void updateCurrentRelRowSuccess() {
    }

    @Override
    public void updateEntityName(String entityName) {
    }

    @Override
    public void updateRelRelRowSuccess() {
    }

    @Override
    public void updateRow(int position, WorksheetRecordListEntity data) {
    }

    @Override
    public void viewPhoto() {
    }
}
