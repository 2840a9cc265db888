package com.lorbedor.presentation.ui.apk.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The applications installed in an organisation.
 */
public interface IApkPresenter extends IPresenter {

    void getApkApplications(String projectId);
}
