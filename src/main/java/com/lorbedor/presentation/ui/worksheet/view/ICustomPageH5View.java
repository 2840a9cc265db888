/*
 * Declares what a custom-page screen built on a web view must offer beyond IBaseView. It renders
 * page data, share data, app info, app detail, worksheet detail and a company object, reloads the
 * URL and sets a title. It also moves on to a worksheet list, a row detail or row creation.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.view.View;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;

public interface ICustomPageH5View extends IBaseView {
    void refreshLoadUrl();

    void renderPageData(CustomPageData entity);

    void renderShareEntity(CustomPageShareEntity entity);

    void renderSimpleInfo(AppSimpleInfo simpleInfo);

    void intoWebView(AppSimpleInfo simpleInfo);

    /**
     * Hands out the presenter, and below it the web view typed only as a plain View, so callers
     * depend on neither concrete type.
     */
    IH5interfacePresenter getWPresenter();

    View getWebView();

    void setTitle(String title);

    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, WorkSheetRowBtn workSheetRowBtn, String title);

    void renderAppDetail(AppDetailData appDetailData);

    void jumpToWorkSheetListActivity(String appId, String workSheetId, String workSheetName);

    void initFragment();

    void renderCompanyWaterMartShow(Company company);

    void checkNeedAddWaterMark();

    void createRowByAppSimpleInfo(String appId, String worksheetId, String workSheetName, WorkSheetRowBtn workSheetRowBtn);

    void jumpToRowDetailActivity(WorkSheetShareIds shareIds);
}
