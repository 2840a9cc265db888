/*
 * View driven by SystemSettingPresenter, which calls refreshSetting, renderCacheSize,
 * finishClearCache, showCheckUpdateDialog, rendetPushInfo, restartApp and changeMapSuccess. The
 * remaining show methods are not called by that presenter.
 */
package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.model.net.passport.PassportSetting;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.util.upgrade.VersionInfo;

public interface ISystemSettingView extends IBaseView {
    /**
     * SystemSettingPresenter always passes null here.
     */
    void refreshSetting(PassportSetting setting);
    void showChangeLanguageDialog();
    void renderCacheSize(String formatSize);
    void showClearCacheConfirmDialog();
    void finishClearCache();
    void showCheckUpdateDialog(VersionInfo versionInfo);
    void showResetAddressBookConfirmDialog();
    void showUpgradeDialog(VersionInfo versionInfo);
    /**
     * Receives the debug info fetched by getDevicePushInfo.
     */
    void rendetPushInfo(DebugInfoData debuginfo);
    void showDevModeDialog();
    void restartApp();

    // 修改成功true otherwise false.  当前配置
    void changeMapSuccess(Boolean success, int currentMappingIndex);
}
