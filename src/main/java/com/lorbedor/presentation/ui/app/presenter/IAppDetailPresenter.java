/*
 * Declares the requests of the app detail screen, keyed by app or project id or by the
 * AppDetailData itself; getUserWaterMark is the only member that returns a value instead of void.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppDetailPresenter extends IPresenter {
    void getAppInfo(String appId);

    void addLog(String appId);

    void addAppApply(String appId);

    void checkProjectEanbledWaterMark(String projectId);

    String getUserWaterMark();

    void copyApp(AppDetailData appDetailData);

    void getCompanyByIdAndShowDialog(String projectId);

    void quitDebugModel(String appId);

    void updateWorkSheetStatus(String appId, AppWorkSheet appWorkSheet);
}
