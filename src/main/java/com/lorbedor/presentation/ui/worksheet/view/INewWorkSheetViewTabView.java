/*
 * Declares what a worksheet view-tab screen must offer beyond IBaseView. It renders views,
 * filters, permission data, worksheet detail, a first record and a draft flag, and it is told of
 * copied, deleted or created views and filters. It opens the filter dialog, an error screen or a
 * join-app view, and its getters let a caller read identifiers and detail back from it.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.app.AppDetailDataWorksheetData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface INewWorkSheetViewTabView extends IBaseView {
    void renderNewViewPermissionIntoBatch(WorkSheetViewPermissionData data);

    void renderWorkSheetViews(ArrayList<WorkSheetView> dataList);

    void renderViewPermissionIntoBatch(WorkSheetViewPermissionData permissionData);

    void copyViewSuccess(WorkSheetView workSheetView);

    void deleteViewSuccess(WorkSheetView workSheetView);

    void renderWorkSheetFilters(ArrayList<WorkSheetFilterList> list);

    void renderWorkSheetDetail(AppDetailDataWorksheetData appDetailDataWorksheetData);

    void renderFirstEntity(WorksheetRecordListEntity entity);

    String getWorkSheetId();

    String getAppId();

    void renderDescResult(boolean showEdit, String workSheetId);

    void refreshDetailTitle(WorkSheetDetail workSheetDetail);

    void showFilterDialog();

    WorkSheetDetail getWorkSheetDetailInfo();

    void createFilterSuccess(WorkSheetFilterList entity);

    void refreshFilterList();

    /**
     * Takes a boxed Boolean, so an implementer may receive null as well as true or false.
     */
    void renderDraftCount(Boolean draftCount);

    void intoErrorActivity(int errorType);

    void setApplyDisabled();

    String getAppSectionId();

    void showJoinAppView();
}
