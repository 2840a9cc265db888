/*
 * Declares the kanban list presenter's requests: worksheet info, all stage data in one load, more
 * data for a single stage, moving a row to a stage, a special control value, and a related
 * worksheet's detail. getAllStageData and getStageMoreData take nineteen arguments of the same
 * types in the same order, except the sixteenth, which is a control for the full load and a stage
 * for the more-data load. Keep the two lists in step when changing either one.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import java.util.ArrayList;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IWorkSheetStageViewRecordListPresenter extends IPresenter {
    void getAppWorkSheetDetailInfo(String appId, String worksheetId, String viewId);

    /**
     * Carries both viewId and worksheetViewId, two separate view id strings.
     */
    void getAllStageData(String worksheetId, String keywords, int tempId, int filterType, String sortId, String sortType, boolean hasFilter, boolean isNeedRefresh, int appType, String appId, String viewId, ArrayList<WorkSheetControlPermission> arrayList, WorkSheetView view, WorksheetTemplateEntity templateEntity, String filterConditionStr, WorksheetTemplateControl control, String moduleId, String reportId, String worksheetViewId);

    /**
     * Its second and third arguments are named str and num, where getAllStageData has keywords and
     * tempId, but their types and positions match.
     */
    void getStageMoreData(String worksheetId, String str, int num, int filterType, String sortId, String sortType, boolean hasFilter, boolean isNeedRefresh, int appType, String appId, String viewId, ArrayList<WorkSheetControlPermission> arrayList, WorkSheetView view, WorksheetTemplateEntity templateEntity, String filterConditionStr, WorkSheetRowStage stage, String moduleId, String reportId, String worksheetViewId);

    /**
     * Takes the target WorkSheetRowStage along with the row id, a partyName string and the
     * control.
     */
    void updateRowStage(String worksheetId, String viewId, WorkSheetRowStage stage, String rowId, String partyName, WorksheetTemplateControl control);

    void setSpecialControlValue(WorksheetTemplateControl control);

    void getRelevanceWorkSheetDetail(String worksheetId);
}
