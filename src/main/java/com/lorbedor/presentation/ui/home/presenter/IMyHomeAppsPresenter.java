package com.lorbedor.presentation.ui.home.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The earlier workbench page (MyHomeAppsFragment): apps by company, their order, new apps.
 */
public interface IMyHomeAppsPresenter extends IPresenter {

    void getHomeApps();

    void updateSort(String projectId, String position, String appId);

    void createApp(String projectId, String name);

    void getAppSetting();

    void getAppCompanies();
}
