/*
 * View contract for the page of a single app group: it renders the group and the app settings,
 * reports create and sort outcomes, and answers getSelectCompany so a presenter can read the
 * selected company. createAppSuccess also carries the HomeAppGroup that gained the new app.
 */
package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IHomeGroupDetailView extends IBaseView {
    void renderHomeGroup(HomeAppGroup homeAppGroup);

    void postRefresh(boolean isRefreshing);

    void renderAppSetting(AppSettingWithCompanies appSettingWithCompanies);

    void showCreateAppNumberOverDialog(String projectId);

    void createAppSuccess(String projectId, CreateApp createApp, String name, String iconColor, HomeAppGroup homeAppGroup);

    Company getSelectCompany();

    void updateSortFailed();

    void updateSortSuccess();
}
