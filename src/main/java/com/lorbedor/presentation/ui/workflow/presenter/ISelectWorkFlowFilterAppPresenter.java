package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The app picker of the workflow filter: the user's apps by organisation.
 */
public interface ISelectWorkFlowFilterAppPresenter extends IPresenter {

    void getApps();
}
