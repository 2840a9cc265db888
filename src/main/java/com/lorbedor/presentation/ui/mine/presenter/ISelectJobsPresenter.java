package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Paged jobs of one company.
 */
public interface ISelectJobsPresenter extends IPresenter {

    void setProjectId(String projectId);
}
