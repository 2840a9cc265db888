/*
 * Declares a password reset for use at login and a fetch of the password format rules.
 */
package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IChangePwdForLoginPresenter extends IPresenter {

    void resetPassword(String account, String oldPassword, String newPassword, String confirmPassword);

    void getPasswordRegexInfo();
}
