package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The first page of the to-do filter: the apps (and their processes) that have items of the
 * given to-do type, with their counts.
 */
public interface IWorkFlowToDoFilterFirstPresenter extends IPresenter {

    void getToDoListFilter(int toDoType);
}
