/*
 * Callbacks through which an app detail screen gets loaded app data and organisation settings, the
 * outcome of each action (quitting a debug role, copying, marking, changing a worksheet's status),
 * and the dialogs for refusals such as an expired organisation or too many worksheets. Load errors
 * arrive as a Throwable, while a failed copy arrives as an APIException.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAppDetailView extends IBaseView {
    void renderAppDetailData(AppDetailData data);

    /**
     * 组织是否开启水印
     */
    void renderCompanyWaterMartShow(Company company);

    /**
     * 退出调试角色的结果
     */
    void refreshDebugView(boolean isQuitSuccess);

    void showErrorView(Throwable e);

    void updateAppWorksheetStatusSuccess(AppWorkSheet appWorkSheet);

    /**
     * 复制应用成功，返回新应用的id
     */
    void copyAppResult(String newAppId);

    void showCopyFailed(APIException exception);

    void markAppSuccess();

    void showDepartQuitError();

    void showNumErrorDialog();

    /**
     * 组织已过期
     */
    void showCompanyExpiredDialog();

    /**
     * 工作表数量超限
     */
    void showWorkSheetNumDialog(Company company);

    void hideRefresh();
}
