/*
 * Declares requests for creating a record and loading a worksheet, with entry points by view,
 * chart id, share id, a parsed report URL result and a row button.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import java.util.ArrayList;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface INewWorkSheetViewRecordPresenter extends IPresenter {
    /**
     * notAdds is a list of field permissions passed alongside the app, worksheet and view ids.
     */
    void addRecord(String appId, String worksheetId, String viewId, ArrayList<WorkSheetControlPermission> notAdds);

    void getSimpleInfoAndCreateRecord(WorkReportUrlParseResult parseResult);

    /**
     * Takes both viewId and currentViewId, two separate view id strings.
     */
    void getWorkSheetDetailInfoOrCustomPage(String appId, String worksheetId, String viewId, String currentViewId);

    void getWorkSheetDetailInfoWithChartId(String worksheetId, String viewId, String chartId);

    void getShareInfoByShareId(String shareId);

    void getWorkSheetDetailInfoAndCreateRow(String worksheetId, String viewId, WorkSheetRowBtn workSheetRowBtn);
}
