/*
 * Declares the presenter operations for security settings, such as sending an email verification
 * message for a given user and email.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISecuritySettingPresenter extends IPresenter {
    void initData();
    void sendEmailVerifyMsg(String userId, String email);

    void checkAllCompanyUnRegister();

    void getSetting();

}
