package com.lorbedor.presentation.ui.other.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The user's organisations to choose one from.
 */
public interface ICompanyListPresenter extends IPresenter {

    /**
     * showMyCompany adds the "personal" entry (named myCompanyName) after the organisations.
     */
    void initData(boolean showMyCompany, String myCompanyName);
}
