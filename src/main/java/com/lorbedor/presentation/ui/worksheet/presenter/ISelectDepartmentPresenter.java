package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The departments of a company whose names contain keywords, to choose from.
 */
public interface ISelectDepartmentPresenter extends IPresenter {

    void getDepartments(String companyId, String keywords, int pageIndex);
}
