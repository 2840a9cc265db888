package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The user's companies, to choose one.
 */
public interface ISelectCompanyPresenter extends IPresenter {

    void getCompanies();
}
