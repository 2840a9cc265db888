/*
 * Adds one list-returning step to the IAppWorksheetListPresenter requests, which filters an app's
 * sections by role and by the show-hidden flag.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.net.app.AppSection;
import java.util.ArrayList;

public interface IAppGuidePresenter extends IAppWorksheetListPresenter {
    /**
     * 按显示隐藏项的设置整理分组：管理员显示全部或只显示未隐藏的，其他成员不显示导航隐藏和移动端隐藏的
     */
    ArrayList<AppSection> handleAppSections(ArrayList<AppSection> appSections, boolean isAdminOrOwner, boolean isShow);
}
