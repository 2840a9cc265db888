package com.lorbedor.presentation.ui.home.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * Presenter contract for the home apps screen. Several loaders take the Company whose apps,
 * favorites or workbench are fetched.
 */
public interface IHomeAppsV2Presenter extends IPresenter {
    void getHomeApps(Company company);

    void trueGetHomeApps(Company company);

    void getTodoList();

    void getAllFavorites(Company company, int typeChange);

    void getAppSetting();

    void getHomeAppsV3(Company company);

    void getHomeAppsV2(Company company);

    void getHomeWorkBenchV2ByProject(Company company);

    void setTodoViewType(int todo);

    void updateSort(String groupId, String appId, String afterId, HomeAppGroup group);

    void createApp(String appId, String groupId);

    void createGroupApp(String moveId, String groupName, HomeAppGroup group);

    void refreshAllOfflineData(List<Company> cloudFavoritesCompanys, Company company);

    void getCompaniesAndSelect();

    void getTodoCountAndList();

    void getCurrentCompanyShow(boolean animate);
}
