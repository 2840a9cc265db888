/*
 * Presenter contract behind a web view screen. It covers worksheet lookups by ids or URL, drafts
 * and charts, app install and library detail, sharing and company lookups, signatures, attachments
 * from a NewH5JsSdkRequest, OAuth2 URLs and script injection. Three members return a value
 * directly (isCreateRecord, openDrafts and getmWorkSheetDetailInfo); every other member returns
 * void.
 */
package com.lorbedor.presentation.ui.other.presenter;

import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocketV2;
import com.lorbedor.presentation.util.view.ProgressWebView;

import java.util.List;

public interface IWebViewPresenter extends IPresenter {

    void showCreateShare();

    void getDetailByUrl(String url);

    void getCompanies(AppLibrary appLibrary);

    void getCompanyByIdAndShowDialog(String option);

    void getShareInfoByShareId(String linkId);

    void getNodeDetail(String id);

    void getDraft(String getRowId, String getWorksheetId);

    void getAppDetail(String packageName);

    void installApp(String packageName, String installUrl);

    void getAppLibraryDetail(String app_library_id);

    //签名
    void getSignLast();

    /**
     * Takes the WorkSheetRowBtn alongside the project and worksheet ids, so the button is
     * available when the row is created.
     */
    void getWorkSheetDetailInfoAndCreateRow(String project_id, String worksheet_id, WorkSheetRowBtn btn);

    void getWorkSheetDetailInfo(String projectId, String worksheetId, String viewId);

    /**
     * Shares its name with the IH5interfacePresenter method but takes separate project, app and
     * view texts and no count.
     */
    void getFileAattahcmentDetail(List<H5AttachmentInfo> view, String mProjectText, String mAppText, String mViewText, NewH5JsSdkRequest Request, String controlId, boolean b);

    void getUserRootExist(String key);

    void intoH5PushView(EventWorkFlowPushSocketV2 workFlowPushSocketV2);

    boolean isCreateRecord();

    /**
     * Takes a custom page URL in addition to the three ids that getWorkSheetDetailInfo takes.
     */
    void getWorkSheetDetailInfoOrCustomPage(String projectId, String worksheetId, String viewid, String getCustomPageUrl);

    void intoRowComment(WorkSheetModularIds ids);

    void checkShowDraft(String worksheetId, boolean openDrafts);

    void checkNewAddRecord(String worksheetId);

    void getWorkSheetDetailInfoWithChartId(String projectId, String worksheetId, String chartId);

    /**
     * Works from a WorkSheetDetail already in hand rather than from ids like the loaders above.
     */
    void checkShowDraftAndChart(WorkSheetDetail mWorkSheetDetail);

    boolean openDrafts();

    WorkSheetDetail getmWorkSheetDetailInfo();

    void getAppOauth2Url(String appId, String redirectUrl, String state);

    /**
     * The isCreate flag travels with the parsed WorkReportUrlParseResult.
     */
    void getSimpleInfoAndCreateRecord(WorkReportUrlParseResult data, boolean isCreate);

    void onDraftClick();

    void injectPassidAndLoad();

    void onChartMenuClick();

    /**
     * The first two injectors take the target ProgressWebView as an argument, while
     * injectFontScaleJs takes none.
     */
    void injectVConsoleJs(ProgressWebView mWebView);
    void injectPopstateListener(ProgressWebView mWebView);
    void injectFontScaleJs();
}
