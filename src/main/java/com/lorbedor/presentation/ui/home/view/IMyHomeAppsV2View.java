/*
 * View contract for the second workbench version: a company selector, the grouped apps in
 * HomeAppsOutDataV2, the results of creating and sorting apps, workflow data per project and the
 * collected charts. Loading is shown through showSkeletonScreen, hideSkeletonScreen and
 * postRefreshing. getSelectCompany lets a presenter read which company the user picked before it
 * creates an app, and createAppSuccess also passes the HomeAppGroup that received the new app.
 */
package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.AllWorkBenchByProject;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.ArrayList;
import java.util.List;

public interface IMyHomeAppsV2View extends IBaseView {
    void showCompaniesSelect(List<Company> companies);

    void renderCompany(Company selectCompany, List<Company> companies);

    void renderHomeAppsData(HomeAppsOutDataV2 datas);

    void postRefreshing(boolean status);

    /**
     * 应用数量超限，升级引导
     */
    void showCreateAppNumberOverDialog(String projectID);

    void createAppSuccess(String projectId, CreateApp createApp, String appName, String appIconColor, HomeAppGroup appGroup);

    Company getSelectCompany();

    void renderAppSetting(AppSettingWithCompanies appSettingWithCompanies);

    void updateSortFailed();

    void renderWorkBenchProject(AllWorkBenchByProject data);

    void refreshWorkflowInfo(AllWorkBenchByProject data);

    void renderNewWorkflowDetailInfos(ArrayList<NewWorkflowDetailInfoEntity> list);

    void showSkeletonScreen();

    void hideSkeletonScreen();

    void renderCollectedChart(List<RecordCollectionBean> list);
}
