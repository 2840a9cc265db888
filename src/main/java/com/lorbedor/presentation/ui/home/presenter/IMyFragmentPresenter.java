/*
 * Declares the presenter calls for the personal page: refreshing user info, logout, passport
 * settings, and reading or deleting the account status, as MyFragmentPresenter implements them.
 */
package com.lorbedor.presentation.ui.home.presenter;

import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IMyFragmentPresenter extends IPresenter {

    void updateUserInfo();

    void logout();

    void getPassportSetting();

    void getAccountStatus();

    void showDeleteStatusDialog(AccountStatusInfo accountStatusInfo);

}
