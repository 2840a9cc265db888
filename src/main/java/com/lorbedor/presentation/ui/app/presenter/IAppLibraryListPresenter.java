package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The apps of one app-library category.
 */
public interface IAppLibraryListPresenter extends IPresenter {

    void getAppLibraries(String categoryId);
}
