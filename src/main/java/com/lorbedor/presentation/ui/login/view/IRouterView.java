package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The screen that opens the app's links (lorbedor://…): SSO callbacks, shared files, app library
 * entries and login links.
 */
public interface IRouterView extends IBaseView {

    void gotoHomePage();

    /**
     * The login page, signing in with the link's account and (encrypted) password.
     */
    void gotoLoginPage(String username, String password);

    void gotoPreviewPage(Node node);

    void showLibraryDialog(AppLibrary appLibrary);

    void showInstallAppDialog(List<Company> companies, AppLibrary appLibrary);

    void installAppResult(boolean isSuccess, HomeApp homeApp);
}
