/*
 * View callbacks, extending IBaseView, that receive home apps data, one app's details, a list of
 * worksheet reports, custom page data and a single button-list component to render.
 */
package com.lorbedor.widget.view;

import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IWidgetSelectAppView extends IBaseView {

    void renderData(HomeAppsData data);
    void renderAppDetail(AppDetailData data);
    void renderWorksheetReports(List<WorkSheetReport> worksheetReports);
    void renderPageData(CustomPageData data);
    void renderBtnListComponent(CustomPageData.CustomPageComponent customPageComponent);
}
