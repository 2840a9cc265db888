package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The to-do tabs page: reads the to-do counts shown in the tab titles.
 */
public interface INewWorkFlowToDoActivityPresenter extends IPresenter {

    void getWorkFlowCount();
}
