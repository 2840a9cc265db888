/*
 * Declares several account-check variants and an identity-adding call; all of them return nothing.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISafetyCertifyDialogPresenter extends IPresenter {
    /**
     * isVerify is a boxed Boolean and may be null.
     */
    void checkAccount(String phoneEmailAccount, String verificationCode, String captchaType, String password, Boolean isVerify);

    void checkAccountOneHourValidated();

    void addIdentity(String psw);

    /**
     * Takes checkAccount's arguments plus an int type.
     */
    void checkAccountAndIntoFragment(String phoneEmailAccount, String verificationCode, String captchaType, String password, Boolean isVerify, int type);

    /**
     * Takes checkAccount's arguments without isVerify.
     */
    void checkAccountLowVersion(String phoneEmailAccount, String verificationCode, String captchaType, String password);
}
