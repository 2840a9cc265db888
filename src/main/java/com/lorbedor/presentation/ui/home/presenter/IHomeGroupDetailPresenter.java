package com.lorbedor.presentation.ui.home.presenter;

import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * One home group of a company: its apps, their order, and new apps created inside it.
 */
public interface IHomeGroupDetailPresenter extends IPresenter {

    void getGroupDetail(HomeAppGroup homeAppGroup, String companyId);

    void getAppSetting();

    void updateSort(String projectId, String sourceId, String targetId, HomeAppGroup homeGroup);

    void createApp(String projectId, String name);

    void createGroupApp(String projectId, String name, HomeAppGroup homeGroup);
}
