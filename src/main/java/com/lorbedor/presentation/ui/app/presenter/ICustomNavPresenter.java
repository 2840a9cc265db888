/*
 * Presenter contract for a MyNavigation list: loading it, saving a given list locally, resetting
 * it, and opening a more-actions sheet.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface ICustomNavPresenter extends IPresenter {
    void initNav();

    void saveToLocal(ArrayList<MyNavigation> myNavigations);

    void showMoreActionSheet();

    void resetNav();
}
