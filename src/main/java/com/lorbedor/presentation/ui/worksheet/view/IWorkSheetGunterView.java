/*
 * Extends INewWorkSheetViewRecordListView for a page that loads by URL and can show a watermark.
 * Render callbacks take app details, app simple info, page data, a share entity, a worksheet
 * detail and a company. Other entries open the row detail or worksheet list, create a row from
 * app, worksheet and view ids plus a row button, and set the title.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;

public interface IWorkSheetGunterView extends INewWorkSheetViewRecordListView {
    void checkNeedAddWaterMark();

    void createRowByAppSimpleInfo(String appId, String worksheetId, String viewId, WorkSheetRowBtn btn);

    void jumpToRowDetailActivity(WorkSheetShareIds shareIds);

    void jumpToWorkSheetListActivity(String workSheetId, String appId, String viewId);

    void refreshLoadUrl();

    void renderAppDetail(AppDetailData data);

    void renderCompanyWaterMartShow(Company company);

    void renderPageData(CustomPageData customPageData);

    void renderShareEntity(CustomPageShareEntity shareEntity);

    void renderSimpleInfo(AppSimpleInfo simpleInfo);

    /**
     * The detail arrives together with a row button and a view id.
     */
    void renderWorkSheetDetail(WorkSheetDetail worksheetDetail, WorkSheetRowBtn btn, String viewId);

    void setTitle(String title);
}
