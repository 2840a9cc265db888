package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The start screen: it only leaves, for the home page with a saved session or for the login page
 * (IBaseView.gotoLoginPage) without one.
 */
public interface IWelcomeView extends IBaseView {

    void gotoHomePage();
}
