/*
 * Contract between a web page screen and its presenter. Most methods carry results from the
 * presenter back to the view: navigation to worksheets, rows and knowledge nodes, permission
 * denial, menu and chart refreshes, the last signature upload, app install and library dialogs,
 * install outcomes and draft counts. A few run the other way and let the presenter pull from the
 * view: getWebView returns the live WebView, getShareUrl the current share address, and
 * getWPresenter a second presenter for page-side calls. injectPassIdAndLoadUrl, reloadUrl and
 * loadNewUrl let the presenter decide what the WebView loads next.
 */
package com.lorbedor.presentation.ui.other.view;

import android.webkit.WebView;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailDataWorksheetData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;

import java.util.List;

public interface IWebView extends IBaseView {

    void jumpToWorkSheetListActivity(String appId, String iconColor, String iconUrl);

    void getDetailBuUrl(Node node);

    void jumpToNodeDetail(Node node);

    void openNodeFolder(Node node);

    void renderWorkSheetDetail(WorkSheetDetail worksheetDetail, WorkSheetRowBtn workSheetRowBtn, String rowId);

    void noPermission();

    void jumpToRowDetailActivity(WorkSheetShareIds worksheetIds);

    void refreshMenu();

    void refreshChartShow(Boolean numStatisticsCount);

    void refreshCreateShareShow(boolean hasPreivew);

    void renderLastUploadResult(SignImage signImage);

    void reloadUrl(String url);

    void showInstallAppDialog(List<Company> companies, AppLibrary app);

    void showLibraryDialog(AppLibrary app);

    void showWorkSheetNumDialog(Company company);

    void installAppResult(boolean success, HomeApp homeApp, Throwable error, String url);

    void renderDraftCount(Boolean hasDraft);

    WebView getWebView();

    void setShowH5ItemInfo(boolean isTask);

    void injectPassIdAndLoadUrl(final boolean isNewLoad);

    void getUserRootExist(boolean isExist, Node node);

    void createWorkSheet(AppDetailDataWorksheetData appDetail, String name, String color, String iconUrl);

    void createRowByAppSimpleInfo(String appId, String worksheetId,String viewId, WorkSheetRowBtn btn);

    String getShareUrl();

    void loadNewUrl(String shareUrl);

    IH5interfacePresenter getWPresenter();
}
