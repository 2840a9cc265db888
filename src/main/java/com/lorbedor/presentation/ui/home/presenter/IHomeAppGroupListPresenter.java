package com.lorbedor.presentation.ui.home.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The app groups of one company's workbench.
 */
public interface IHomeAppGroupListPresenter extends IPresenter {

    void getAppGroups(Company company);
}
