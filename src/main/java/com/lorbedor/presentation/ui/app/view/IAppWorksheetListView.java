/*
 * Callbacks for the list style of an app's home screen, which IAppBottomGuideView extends
 * unchanged: app details, a newly created worksheet, the display mode, each action's result and
 * the refusal dialogs. It repeats most of IAppDetailView's result callbacks, so both screens get
 * copy, mark, status and limit outcomes in the same shape.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.app.NewCreateWorkSheet;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAppWorksheetListView extends IBaseView {
    void renderAppDetail(AppDetailData appDetailData);

    /**
     * 是否隐藏成员入口
     */
    void setHideMember(boolean hideMember);

    void changeHideState(boolean isShow);

    /**
     * sectionId names the section that receives the new worksheet, and worksheetName comes
     * separately from the created object.
     */
    void renderNewCreateWorkSheet(String sectionId, NewCreateWorkSheet newCreateWorkSheet, String worksheetName);

    void changeMode(int appShowMode);

    /**
     * 申请加入后禁用申请按钮
     */
    void setApplyDisabled();

    void updateAppWorksheetStatusSuccess(AppWorkSheet appWorkSheet);

    void hideRefresh();

    void showErrorView(Throwable e);

    void copyAppResult(String appId);

    void showCopyFailed(APIException e);

    void markAppSuccess();

    void showDepartQuitError();

    void showNumErrorDialog();

    void showCompanyExpiredDialog();

    void showWorkSheetNumDialog(Company company);
}
