/*
 * A base view that takes one whole task to render through renderTask.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ITaskMemberView extends IBaseView {

    void renderTask(Task task);
}
