package com.lorbedor.presentation.ui.apk.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The organisations whose HR (attendance) app the user can open.
 */
public interface IHrPresenter extends IPresenter {

    void getCompanies();
}
