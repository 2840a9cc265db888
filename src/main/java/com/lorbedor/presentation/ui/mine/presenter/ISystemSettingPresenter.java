/*
 * Declares the presenter operations for system settings: cache size and clearing, language, dark
 * mode and map mode, update checks, address book reset, and push info.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISystemSettingPresenter extends IPresenter {
    void calcCacheSize();
    void clearCache();
    void clearWebViewCache();
    void changeLanguage(int languageType);
    void loadSetting();

    void checkUpdate();

    void changeDarkMode(int darkMode);

    void resetAddressBook();

    void getDevicePushInfo();

    void changeMapMode(int mapMode);
}
