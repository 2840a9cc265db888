/*
 * View callbacks for a list of app groups: render the HomeAppGroup list and turn the refresh
 * indicator on or off.
 */
package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IHomeAppGroupListView extends IBaseView {

    void renderAppGroups(ArrayList<HomeAppGroup> groups);

    void postRefresh(boolean isRefreshing);
}
