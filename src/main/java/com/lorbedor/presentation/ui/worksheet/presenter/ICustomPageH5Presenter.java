/*
 * Declares what a custom-page screen asks of its presenter: its app's page list and current page
 * name, watermark and share checks, opening worksheets, charts or new records by id, and adding
 * log entries for a resource. Every method except getUserWaterMark is void, so their outcomes must
 * reach the caller by some other route.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import java.util.ArrayList;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ICustomPageH5Presenter extends IPresenter {
    void setCreateType(int createType);

    void getPageList(String appId, boolean needLoadUrl);

    void getCurrentPageName(String pageId);

    void checkProjectEanbledWaterMark(String projectId);

    String getUserWaterMark();

    void getSimpleInfoAndCreateRecord(WorkReportUrlParseResult result);

    void getWorkSheetDetailInfoAndCreateRow(String workSheetId, String viewId, WorkSheetRowBtn workSheetRowBtn);

    void getWorkSheetDetailInfoWithChartId(String workSheetId, String viewId, String chartId);

    /**
     * Takes the control permissions as a concrete ArrayList, not a List, so callers must supply
     * that type.
     */
    void addRecord(String appId, String workSheetId, String viewId, ArrayList<WorkSheetControlPermission> controlPermissions);

    void getSimpleInfoInitLinkUrl(String appId);

    void getWorkSheetDetailInfoOrCustomPage(String appId, String workSheetId, String viewId, String currentViewId);

    void checkNeedFinishView();

    void getPageShareStatus(String workSheetPageId);

    void getShareInfoByShareId(String shareId);

    void getSimpleInfoCheckIntoWebView(AppWorkSheet appWorkSheet);

    void addLog(String resourceId);
}
