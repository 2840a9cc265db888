/*
 * View for picking an app as a workflow filter: it renders the loaded apps and marks the selected
 * one.
 */
package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ISelectWorkFlowFilterAppView extends IBaseView {

    void renderData(HomeAppsData homeAppsData);

    void setSelectApp(HomeApp app);
}
