/*
 * View contract driven by MyHomeAppsPresenter: grouped apps or a refresh failure, settings with
 * companies, the outcome of creating an app, and a failed sort; a successful sort has no callback.
 */
package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IMyHomeAppsView extends IBaseView {
    void renderData(HomeAppsData data);

    void refreshFailed();

    void renderAppSetting(AppSettingWithCompanies setting);

    /**
     * 应用数量超限
     */
    void showCreateAppNumberOverDialog(String errorMsg);

    void createAppSuccess(String projectId, CreateApp data, String name, String color);

    void updateSortFailed();
}
