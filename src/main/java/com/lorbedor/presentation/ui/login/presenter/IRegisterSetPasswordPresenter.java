package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IRegisterSetPasswordPresenter extends IPresenter {

    /**
     * Registers countryCode + account with the verification code (mobileCode) and password, then
     * signs the new account in.
     */
    void register(String countryCode, String account, String name, String mobileCode, String password);
}
