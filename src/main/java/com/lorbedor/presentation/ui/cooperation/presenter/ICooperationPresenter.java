/*
 * Actions a cooperation view can ask for: load or refresh the app list, and open an installed app
 * or a web app for a company.
 */
package com.lorbedor.presentation.ui.cooperation.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ICooperationPresenter extends IPresenter {
    /**
     * 初始化数据
     */
    void initData();
    void refreshApps();
    void getAppToken(String companyId,final String appKey,final String appPackage,final String appActivity);
    void getAppCallbackUrl(String companyId,String appKey);
}
