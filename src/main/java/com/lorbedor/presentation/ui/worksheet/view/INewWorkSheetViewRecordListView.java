/*
 * Record list screen contract, extending IBaseView, that works in both directions. The members up
 * to isViewError let a caller read the screen's current filters, sort, template, worksheet details
 * and flags. The void members after them push results back to the screen: loaded pages, row
 * changes by position, permissions, buttons, relevance rows, filter and sort changes, and counts.
 * Several callbacks share the same group of types (RowDetailData, WorksheetTemplateControl,
 * WorkSheetRowBtn, WorkSheetRelevanceRowData), though not always in the same parameter order.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.view.View;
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
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import java.util.ArrayList;
import java.util.List;

public interface INewWorkSheetViewRecordListView extends IBaseView {
    ArrayList<WorkSheetControlPermission> getWorkSheetPermissions();

    ArrayList<WorkSheetFilterItem> getFilterItems();

    /**
     * Returns a boxed Boolean, so a caller can receive null as well as true or false.
     */
    Boolean isAsnc();

    NewWorkSheetViewTabActivity.MyOnTouchListener getTouchListener();

    String getFilterId();

    String getSortControlId();

    String getUrlParams();

    View getActivityRootView();

    WorkSheetDetail getWorkSheetDetailInfo();

    WorkSheetFilterItem getCurrentFastTypeItem();

    WorksheetTemplateEntity getTemplateEntity();

    boolean isDefaultFilter();

    boolean isDefaultSort();

    boolean isMenuShowing();

    boolean isMy();

    boolean isNewDefaultFilter();

    boolean isUnread();

    boolean isViewError();

    void clearRemarkString();

    void clearReportId();

    /**
     * Passes the condition list and filterId together with the flags that tell whether the filter
     * came from the fast filter or the bottom menu, and whether it is a new default filter.
     */
    void confirmFilter(boolean isFastFilter, boolean isMenuButtomFilter, ArrayList<WorkSheetFilterItem> list, boolean isnewDefaultFilter, String filterId);

    /**
     * Passes the sort control id together with the direction (isReserve) and whether this is the
     * default sort.
     */
    void confirmSort(boolean isReserve, String sortControlId, boolean isDefault);

    void deleteRowsSuccess();

    void handleAddRowRelevanceSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity);

    void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity historyEntity);

    void intoErrorActivity(int viewErrorType, String chatId);

    /**
     * Delivers one page of rows with its page index; isMore tells whether more pages follow,
     * isRefresh whether to replace the rows, and isFromCache whether the page came from a cache.
     */
    void loadData(List<WorksheetRecordListEntity> list, int pageIndex, boolean isMore, boolean isRefresh, boolean isFromCache);

    void loadNoScheduledCount(int workSheetViewNoSchedule);

    void makeFullIconMarginBottom();

    void reCreateRowTrue(RowDetailData rowDetailData);

    void refreshAdapter();

    void refreshData();

    void refreshTotalCount(String text);

    /**
     * Both the position and the entity are passed, so the screen can drop the row at that
     * position.
     */
    void removeRow(int position, WorksheetRecordListEntity rowDetailEntity);

    void renderAddSuccess(ArrayList<WorksheetRecordListEntity> records, int controlAddRowMaxCount);

    void renderAppSetting(AppSetting data);

    void renderMultipleRelevanceWorkSheetDetail(RowDetailData rowDetailData, WorksheetTemplateControl templateControl, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRowData);

    void renderNavGroupCount(ArrayList<WorkSheetNavGroupCount> data);

    void renderRelevanceRow(RowDetailData rowDetailData, WorksheetTemplateControl templateEntity, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relationRowData);

    /**
     * Takes the same types as renderRelevanceRow, but the button comes last here.
     */
    void renderRelevanceRowAndEdit(RowDetailData rowDetailData, WorksheetTemplateControl dataSource, WorkSheetRelevanceRowData relationRowData, WorkSheetRowBtn btn);

    void renderRelevanceWorkSheetDetail(WorkSheetDetail detail, WorksheetTemplateControl templateEntity, WorkSheetRowBtn btn, boolean addRelevance, RowDetailData relRowDetailData);

    void renderRowBtns(ArrayList<WorkSheetRowBtn> data, View view, WorksheetRecordListEntity item);

    void renderViewPermissionIntoBatch(WorkSheetViewPermissionData data);

    void renderWorkSheetViewBtns(ArrayList<WorkSheetRowBtn> data);

    void renderWorksheetFiledPermission(ArrayList<WorkSheetControlPermission> data);

    void resetFilterAndRefresh();

    void resetSort();

    void setCurrentFastTypeItem(WorkSheetFilterItem filterItem);

    void setMoreItemVisible(int page, boolean visible);

    void setRelevanceDatas(ArrayList<WorksheetRecordListEntity> records, int position);

    void setTemplate(WorksheetTemplateEntity data);

    void setWorksheetInfo(WorkSheetDetail data);

    void showLoadMoreError(boolean isTrue);

    /**
     * isDetail is a boxed Boolean, so null is a possible argument.
     */
    void startProcessResult(Boolean isDetail, WorkSheetRowBtn btn);

    void updateCheckBoxSuccess(boolean isSuccess, ArrayList<WorksheetTemplateControl> list);

    void updateCurrentRelRowSuccess();

    void updateEntityName(String entityName);

    void updateRelRelRowSuccess();

    /**
     * Replaces the row at the given position with the given data.
     */
    void updateRow(int position, WorksheetRecordListEntity data);

    void viewPhoto();
}
