package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * One app of the app library: its details, and installing it into one of the user's
 * organisations.
 */
public interface IApkLibraryDetailPresenter extends IPresenter {

    void getAppLibraryDetail(String libraryId);

    void getInstallCompanies();

    void installApp(String libraryId, String projectId);
}
