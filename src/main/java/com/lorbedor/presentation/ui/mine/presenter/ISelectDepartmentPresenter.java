package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Departments of one company, to pick one.
 */
public interface ISelectDepartmentPresenter extends IPresenter {

    void getDepartments(String projectId);
}
