package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Checks the signed-in user's current password.
 */
public interface IPasswordVerifyPresenter extends IPresenter {

    void checkPassword(String password);

    /**
     * The same check after the captcha dialog (ticket and randstr from it).
     */
    void checkAccount(String ticket, String randstr, String errorCode, String password);
}
