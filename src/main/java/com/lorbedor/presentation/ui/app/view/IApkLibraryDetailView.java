/*
 * Callbacks a screen implements to show one app library entry, the organisations it can go into,
 * and whether installing it worked, with the installed app or the error.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IApkLibraryDetailView extends IBaseView {

    void renderAppLibrary(AppLibrary appLibrary);

    void renderInstallCompanies(ArrayList<Company> companies);

    void installAppResult(boolean isSuccess, HomeApp homeApp, Throwable throwable, String projectId);
}
