/*
 * Fragment that fills its slot with one fixed layout and implements the record-list view contract
 * without acting on any of it. It uses the lazy base class's lifecycle hooks: initInjector applies
 * the bundled arguments and then the Dagger worksheet component, and getLayoutId supplies the
 * layout, while setView and initLazyData do nothing. Every query in the contract answers null or
 * false, and every render or update callback has an empty body. A caller therefore gets no data
 * back and changes nothing. The host hands the fragment its container tab fragment and worksheet
 * view through two setters.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetNavGroupCount;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.LazyBaseNoShdowFragment;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewRecordListView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing INewWorkSheetViewRecordListView lets this fragment sit wherever a record-list view
 * is expected, but callers reading its answers only ever get null or false.
 */
public class WorkSheetNoSupportFragment extends LazyBaseNoShdowFragment implements INewWorkSheetViewRecordListView{
    /**
     * Enclosing tab fragment passed in through setContainerView; it stays null until that setter
     * is called.
     */
    private NewWorkSheetViewTabFragment mContainerView;
    /**
     * Worksheet view passed in through setWorkSheetView; it stays null until that setter is
     * called.
     */
    private WorkSheetView              mWorkSheetView;
    @Override
    protected void initInjector() {
        // Applies the fragment's bundled arguments first; the Dagger worksheet component, built on
        // the application component, then injects dependencies into this instance.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
    }


    /**
     * Only stores the reference and does no checking, so passing null simply clears it.
     */
    public void setContainerView(NewWorkSheetViewTabFragment containerView){
        this.mContainerView=containerView;
    }

    /**
     * Replaces the stored worksheet view as given, including null.
     */
    public void setWorkSheetView(WorkSheetView workSheetView){
        this.mWorkSheetView=workSheetView;
    }

    /**
     * No presenter is supplied, since this fragment has no presenter of its own.
     */
    @Override
    protected IPresenter bindPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        // Layout resource handed to the base fragment as this screen's whole content.
        return R.layout.fragment_work_sheet_no_support;
    }

    /**
     * Does nothing, so the layout is shown exactly as declared.
     */
    @Override
    protected void setView() {

    }

    /**
     * When the base class calls this hook, nothing is loaded.
     */
    @Override
    protected void initLazyData() {

    }

    @Override
    public NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener() {
        // Callers receive no touch listener from this fragment.
        return null;
    }

    @Override
    public View getActivityRootView() {
        return null;
    }

    @Override
    public WorkSheetDetail getWorkSheetDetailInfo() {
        // Queries from here through getWorkSheetPermissions return null or false, so a caller gets
        // no detail, template, filter, sort or permission state.
        return null;
    }

    @Override
    public WorksheetTemplateEntity getTemplateEntity() {
        return null;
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
    public boolean isDefaultFilter() {
        return false;
    }

    @Override
    public String getSortControlId() {
        return null;
    }

    @Override
    public boolean isDefaultSort() {
        return false;
    }

    @Override
    public boolean isUnread() {
        return false;
    }

    /**
     * Returns a boxed null, so a caller must null-check it before unboxing to boolean or it gets a
     * NullPointerException.
     */
    @Override
    public Boolean isAsnc() {
        return null;
    }

    @Override
    public ArrayList<WorkSheetFilterItem> getFilterItems() {
        // Null rather than an empty list; anyone iterating the result has to check for null first.
        return null;
    }

    @Override
    public String getUrlParams() {
        return null;
    }

    @Override
    public boolean isNewDefaultFilter() {
        return false;
    }

    @Override
    public WorkSheetFilterItem getCurrentFastTypeItem() {
        return null;
    }

    @Override
    public String getFilterId() {
        return null;
    }

    @Override
    public ArrayList<WorkSheetControlPermission> getWorkSheetPermissions() {
        return null;
    }

    /**
     * From here on, setters and render callbacks discard their arguments.
     */
    @Override
    public void setCurrentFastTypeItem(WorkSheetFilterItem filterItem) {

    }

    @Override
    public void setMoreItemVisible(int page, boolean visible) {

    }

    @Override
    public void refreshTotalCount(String text) {

    }

    @Override
    public void setTemplate(WorksheetTemplateEntity data) {

    }

    @Override
    public boolean isViewError() {
        // Reports no view error, so a caller checking it carries on as if the view were valid.
        return false;
    }

    /**
     * Page data is dropped; pageIndex, isMore, isRefresh and isFromCache have no effect.
     */
    @Override
    public void loadData(List<WorksheetRecordListEntity> list, int pageIndex, boolean isMore, boolean isRefresh, boolean isFromCache) {

    }

    @Override
    public void startProcessResult(Boolean isDetail, WorkSheetRowBtn btn) {

    }

    @Override
    public void updateCurrentRelRowSuccess() {

    }

    @Override
    public void updateRelRelRowSuccess() {

    }

    @Override
    public void updateCheckBoxSuccess(boolean isSuccess, ArrayList<WorksheetTemplateControl> list) {

    }

    @Override
    public void viewPhoto() {

    }

    /**
     * No error screen is opened, whatever viewErrorType and chatId hold.
     */
    @Override
    public void intoErrorActivity(int viewErrorType, String chatId) {

    }

    @Override
    public void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {

    }

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity) {

    }

    @Override
    public void updateEntityName(String entityName) {

    }

    @Override
    public void removeRow(int position, WorksheetRecordListEntity rowDetailEntity) {

    }

    @Override
    public void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> data) {

    }

    @Override
    public void renderViewPermissionIntoBatch(WorkSheetViewPermissionData data) {

    }

    @Override
    public void setWorksheetInfo(WorkSheetDetail data) {

    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> data, View view, WorksheetRecordListEntity item) {

    }

    @Override
    public void renderWorkSheetViewBtns(ArrayList<WorkSheetRowBtn> data) {

    }

    @Override
    public void renderMultipleRelevanceWorkSheetDetail(RowDetailData rowDetailData, WorksheetTemplateControl templateControl, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRowData) {

    }

    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail detail, WorksheetTemplateControl templateEntity, WorkSheetRowBtn btn, boolean addRelevance, RowDetailData relRowDetailData) {

    }

    @Override
    public void showLoadMoreError(boolean isTrue) {

    }

    @Override
    public void reCreateRowTrue(RowDetailData rowDetailData) {

    }

    @Override
    public void deleteRowsSuccess() {

    }

    @Override
    public void setRelevanceDatas(ArrayList<WorksheetRecordListEntity> records, int position) {

    }

    @Override
    public void renderRelevanceRow(RowDetailData rowDetailData, WorksheetTemplateControl templateEntity, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relationRowData) {

    }

    @Override
    public void refreshAdapter() {

    }

    @Override
    public void renderRelevanceRowAndEdit(RowDetailData rowDetailData, WorksheetTemplateControl dataSource, WorkSheetRelevanceRowData relationRowData, WorkSheetRowBtn btn) {

    }

    /**
     * The records and controlAddRowMaxCount are both ignored.
     */
    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> records, int controlAddRowMaxCount) {

    }

    @Override
    public void renderAppSetting(AppSetting data) {

    }

    @Override
    public void updateRow(int position, WorksheetRecordListEntity data) {

    }

    @Override
    public void renderNavGroupCount(ArrayList<WorkSheetNavGroupCount> data) {

    }

    @Override
    public void makeFullIconMarginBottom() {

    }

    /**
     * Refresh, reset and confirm calls below change nothing, because the fragment holds no list,
     * sort or filter state.
     */
    @Override
    public void refreshData() {

    }
    @Override
    public void resetSort() {

    }

    @Override
    public void resetFilterAndRefresh() {

    }

    @Override
    public void loadNoScheduledCount(int workSheetViewNoSchedule) {

    }

    @Override
    public void confirmSort(boolean isReserve, String sortControlId, boolean isDefault) {

    }

    @Override
    public void confirmFilter(boolean isFastFilter, boolean isMenuButtomFilter, ArrayList<WorkSheetFilterItem> list, boolean isnewDefaultFilter, String filterId) {

    }

    /**
     * The clearing calls are no-ops, since no report id or remark is kept here.
     */
    @Override
    public void clearReportId() {

    }

    @Override
    public void clearRemarkString() {

    }
}
