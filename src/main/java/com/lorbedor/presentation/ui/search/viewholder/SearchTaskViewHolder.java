/*
 * Fills the shared search row from either a global-search task hit or a local Task. The picture
 * and the keyword marking apply only to the first kind.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.view.ViewGroup;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.search.GlobalSearch;

/**
 * A task found by the search (a search result, or a task of a project search list).
 */
public class SearchTaskViewHolder extends SearchRowBaseViewHolder {

    public SearchTaskViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
    }

    public void bind(GlobalSearch.TasksWrapperEntity.TasksEntity task, boolean isLast, String keyword) {
        show(task.account != null ? task.account.avatar : null, task.name,
                task.account != null ? task.account.fullName : null, keyword, isLast);
    }

    public void bind(GlobalSearch.TasksWrapperEntity.TasksEntity task, String keyword) {
        bind(task, false, keyword);
    }

    /**
     * A local Task gets no picture and no keyword marking: the title is the task name, the second
     * line is its project, and the divider stays visible.
     */
    public void bind(Task task) {
        show(null, task.task_name, task.project_name, null, false);
    }
}
