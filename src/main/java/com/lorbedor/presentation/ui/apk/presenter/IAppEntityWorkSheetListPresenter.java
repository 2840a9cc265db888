/*
 * Requests the worksheets of one application for an entity list view.
 */
package com.lorbedor.presentation.ui.apk.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppEntityWorkSheetListPresenter extends IPresenter {

    void getWorkSheets(String appId);
}
