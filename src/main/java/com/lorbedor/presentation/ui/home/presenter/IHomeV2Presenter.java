/*
 * Declares the calls the main home screen makes to its presenter, covering initial data, address
 * book and contact resets, device and screenshot settings, shortcuts, chat creation and colleague
 * invites, unread and notification counts, API info, company preferences, logout and version
 * checks. getAllHide is the only method that returns a value, a boolean answered for the given
 * array of shortcut keys; all others return void.
 */
package com.lorbedor.presentation.ui.home.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.user.ContactChangeSocketMessage;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.upgrade.VersionInfo;

import java.util.List;

public interface IHomeV2Presenter extends IPresenter {
    void initData();

    void resetAddressBook(String accountId);

    void getAppSetting();

    void updateDeviceInfo();

    void fetchScreenshotSetting();

    void refreshShortCuts(String[] keys);

    boolean getAllHide(String[] keys);

    void createChat(List<Contact> contacts);

    void resetCompanyAddressBook(ContactChangeSocketMessage contactChangeSocketMessage);

    void getCompanyListShowDialog();

    void inviteColleague(String groupId, List<Contact> contacts);

    void refreshUnReadCount();

    void checkNeedResetContactByUnread(String accountId, boolean needPrefected);

    void getSessionNotifyCount();

    void refreshMyFriend();

    void onlyRefreshCurrentApiInfo();

    void getCurrentApiInfo();

    void putCompanyToPreference();

    void logout();

    void checkNeedUpdateActionInfo();

    void checkVersionInfoIsCompanyUpdate(VersionInfo versionInfo);

    void refreshH5RecoveryOpen();
}
