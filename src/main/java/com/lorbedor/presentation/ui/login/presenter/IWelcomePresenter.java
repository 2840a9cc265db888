package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IWelcomePresenter extends IPresenter {

    /**
     * Looks for a saved session and sends the view on to the home or the login page.
     */
    void initData();
}
