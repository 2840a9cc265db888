package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the native list of app library categories (HomeAppCategoryListFragment).
 */
public interface IHomeAppCategoryListPresenter extends IPresenter {

    void getAppsCategoryInfo();
}
