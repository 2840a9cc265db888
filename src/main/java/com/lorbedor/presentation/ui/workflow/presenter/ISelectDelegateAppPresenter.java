/*
 * Declares loading apps by project and searching them by keyword, with each call passing along the
 * apps already selected.
 */
package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface ISelectDelegateAppPresenter extends IPresenter {
    void getHomeAppsByProjectId(String projectId, ArrayList<HomeApp> selectHomeApps);

    void startSearch(ArrayList<HomeApp> selectHomeApps,String KeyWords);
}
