package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * A list of tasks (mine, starred, a colleague's ...), paged.
 */
public interface ITaskListView extends IBaseView {

    void renderTasks(List<Task> tasks, boolean isRefresh, boolean hasMore);

    /**
     * A task of the list changed (finished, starred ...): its row shows the new state.
     */
    void onTaskChanged(Task task);
}
