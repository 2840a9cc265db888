/*
 * View fed by WorkflowTodoPresenter: a page of to-do items, where refresh marks the first page and
 * hasMore means a full page, plus the pending count.
 */
package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.workflow.WorkflowTodoEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IWorkflowTodoView extends IBaseView {

    void renderTodoList(List<WorkflowTodoEntity> list, boolean refresh, boolean hasMore);

    void renderPendingCount(int count);
}
