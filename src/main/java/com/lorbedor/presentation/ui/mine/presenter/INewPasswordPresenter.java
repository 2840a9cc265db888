package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Checks and saves a new password.
 */
public interface INewPasswordPresenter extends IPresenter {

    void modifyPassword(String oldPwd, String newPwd, String renewPwd);

    /**
     * The deployment's own password rule (private deployments).
     */
    void getPasswordRegexInfo();
}
