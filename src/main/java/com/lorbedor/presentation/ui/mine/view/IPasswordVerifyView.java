package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Asks for the current password before a change of password, e-mail or mobile.
 */
public interface IPasswordVerifyView extends IBaseView {

    void showPasswordError();

    /**
     * The password was right; the host activity goes on to its next step.
     */
    void verifySuccess(String accountId);

    /**
     * Too many wrong tries: the server wants a captcha before the next check.
     */
    void showVerifyCode();
}
