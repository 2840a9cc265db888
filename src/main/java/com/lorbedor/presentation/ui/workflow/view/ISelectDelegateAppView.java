/*
 * View contract that receives HomeApp lists, either the full list or the results of a search.
 */
package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface ISelectDelegateAppView extends IBaseView {
    void renderAllApps(List<HomeApp> list);
    void renderSearchApps(List<HomeApp> list);
}
