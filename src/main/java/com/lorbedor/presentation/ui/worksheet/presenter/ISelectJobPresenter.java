package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The positions (jobs) of a company, to choose from.
 */
public interface ISelectJobPresenter extends IPresenter {

    void getJobs(String companyId, int pageIndex);
}
