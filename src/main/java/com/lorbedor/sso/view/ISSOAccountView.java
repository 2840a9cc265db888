package com.lorbedor.sso.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppAuthEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The page on which the signed-in user lets an outside app use this account (SSO): who is signed
 * in, the company (network) to authorise for, and the outcome handed back to the app.
 */
public interface ISSOAccountView extends IBaseView {

    /**
     * The user's companies to choose from; none means the user has to create a network first.
     */
    void showCompanies(List<Company> companies);

    /**
     * Nobody is signed in (or the user wants another account): the login page.
     */
    void launchLoginPage();

    void showUserAvatar(String avatar);

    void showUserName(String name);

    void showCompany(String name);

    void showAuthorizeSuccess(AppAuthEntity entity);

    void showAuthorizeFail();
}
