/*
 * Declares the requests of an app's worksheet list: loading the app, changing a worksheet's status
 * within its section, adding a worksheet to a section, marking, quitting, copying and deleting the
 * app, applying to join it, and changing its hide state.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppWorksheetListPresenter extends IPresenter {
    void getAppDetail(String appId);

    void updateWorkSheetStatus(String appId, AppWorkSheet appWorkSheet, AppSection section);

    void addAppApply(String appId);

    void addWorkSheet(String appId, String sectionId, String name);

    void markApp(AppDetailData appDetailData);

    void quitApp(AppDetailData appDetailData);

    void getCompanyByIdAndShowDialog(String projectId);

    void copyApp(AppDetailData data);

    void deleteApp(String appId, String projectId);

    void updateHideState(AppDetailData appDetailData, boolean isCanShow);
}
