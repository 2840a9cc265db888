/*
 * Requests the organisations that have a given application installed, by app id.
 */
package com.lorbedor.presentation.ui.apk.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppEntityProjectsListPresenter extends IPresenter {

    void getProjects(String appId);
}
