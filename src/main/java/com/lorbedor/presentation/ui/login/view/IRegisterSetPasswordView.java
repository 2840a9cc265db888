package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Last step of the native registration: name and password, then the new account is signed in.
 */
public interface IRegisterSetPasswordView extends IBaseView {

    /**
     * The new account still has to say what it uses the app for.
     */
    void gotoUserKindSelectPage();

    void gotoHomePage();

    void showRegisterError();
}
