package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The app editor: name, colour and icon, adding a section and deleting the app.
 */
public interface IEditAppDetailPresenter extends IPresenter {

    void getAppColorsAndIcons();

    void saveAppDetail(AppDetailData appDetailData, String name, String icon, String iconColor);

    void addSection(AppDetailData appDetailData, String name);

    void deleteApp(AppDetailData appDetailData);
}
