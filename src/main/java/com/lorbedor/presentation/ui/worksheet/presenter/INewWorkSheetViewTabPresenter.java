/*
 * Declares the presenter operations for a worksheet view tab: loading views, worksheet detail,
 * permissions, filters, drafts and workflow record history, and copying, deleting or re-describing
 * a view. Every method returns void, so results cannot come back to the caller as a return value.
 * Permission lookups come in two shapes that take the same ids in different orders, and filter
 * loading has two overloads.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface INewWorkSheetViewTabPresenter extends IPresenter {

    void getWorkSheetViews(String appId, String worksheetId);

    void addAppApply(String appId);

    void getWorkSheetDetail(String worksheetId);

    //获取新版视图权限
    void getNewViewPermission(String appId, String worksheetId, String viewId);

    void copyWorksheetView(String worksheetId, String viewId);

    /**
     * Unlike copyWorksheetView, this takes the whole WorkSheetView object rather than only its id.
     */
    void deleteWorksheetView(WorkSheetView view, String worksheetId);

    void editDesc(String viewId, String descType);

    /**
     * Takes the same three ids as getNewViewPermission but in a different order: viewId comes
     * first here, while appId comes first there.
     */
    void getViewPermission(String viewId, String appId, String workSheetId);

    /**
     * Overloaded with the next method; the two differ only by the trailing avoidCache flag, so any
     * implementation has to provide both.
     */
    void getWorkSheetFilters(String worksheetId, boolean isFromCache);

    void getWorkSheetFilters(String worksheetId, boolean isFromCache, boolean avoidCache);

    /**
     * Besides the ids, takes the filter item list, an int filterType and a whole WorkSheetDetail
     * rather than just its id.
     */
    void createFilter(String filterId, ArrayList<WorkSheetFilterItem> filter, int filterType,
                      String worksheetId, String viewId, WorkSheetDetail workSheetDetail);

    void getAppDetailAndWorkSheet(String id, String worksheetId);

    //获取草稿
    void getDraft(String worksheetId, String viewId);

    //获取工作流审批记录
    void getWorkSheetRecordHistory(String appId, String viewId,
                                   int pageIndex, int pageSize, String worksheetId,
                                   String userId, boolean isAsc, boolean isRefresh, int entityPage,
                                   String instanceId, String workId, ArrayList<WorkSheetControlPermission> controlsPermissions,
                                   WorkSheetView workSheetView, WorksheetTemplateEntity workSheetTemplate);

    /**
     * Takes only a type string, with no worksheet or view id.
     */
    void addLog(String type);
}
