/*
 * Declares what a worksheet record tab screen asks of its presenter, through void calls keyed by
 * worksheet, row, view and app id strings. Several names also appear on
 * IWorkSheetRecordDetailFragmentPresenter, some with different parameter lists.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IWorkSheetRecordTabPresenter extends IPresenter {

    void checkRowIsViewData(String worksheetId, String rowId, String viewId, int position, String appId);

    void getCommentNum(String worksheetId, String rowId, String viewId);

    /**
     * Takes worksheetId, viewId, rowId and then appId, unlike the detail presenter's
     * getButtonInfo, which takes the app id first.
     */
    void getButtonInfo(String worksheetId, String viewId, String rowId, String appId);

    void getRowById(String worksheetId, String rowId, int position, String viewId, String appId, boolean isSunRow, WorkSheetView currentView, boolean silent, boolean needLoad, WorkSheetDetail worksheetDetails, String tagName);

    void getWorkFlowDetail(String worksheetId, String rowId, ArrayList<WorkflowFormProperties> formProperties);

    /**
     * Adds a trailing needReloadApp flag that the detail presenter's version lacks.
     */
    void getWorkSheetInfo(String worksheetId, String rowId, boolean isSunRow, RowDetailData rowDetailEntityData, boolean detailDialog, WorkSheetDetail worksheetDetails, boolean needReloadApp);

    void getCompanySubUser(String customCompanyId);

    void getViewFieldPermission(String worksheetId, String viewId, String rowId);

    void loadAppDetail(String appId);

    void addLog(String worksheetId, String id);

    void getCompanyById(String customCompanyId);

    void handleNewTableTabShow(ArrayList<WorksheetTemplateControl> controls, int i);
}
