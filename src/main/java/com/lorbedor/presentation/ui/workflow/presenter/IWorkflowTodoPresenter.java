package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The plain to-do list (workflow/instance/getTodoList) and the pending count.
 */
public interface IWorkflowTodoPresenter extends IPresenter {

    void getTodoList(boolean complete, boolean refresh);

    void getPendingCount();
}
