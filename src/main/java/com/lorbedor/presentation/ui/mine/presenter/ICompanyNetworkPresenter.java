package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The user's companies: the stored list first, then the server's.
 */
public interface ICompanyNetworkPresenter extends IPresenter {

    void getCompanies();

    void refreshCompanies();

    String getCurUserName();
}
