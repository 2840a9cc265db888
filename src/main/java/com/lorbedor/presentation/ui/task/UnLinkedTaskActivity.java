/*
 * Lists tasks through BaseTaskListActivity by filling in three hooks: reading arguments, setting
 * the list query, and giving the title. The query asks for unfinished tasks across all filter
 * types, and the title resource names the list.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskListView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The current user's unfinished tasks that are in no project.
 */
@RequireBundler
public class UnLinkedTaskActivity extends BaseTaskListActivity {

    @Override
    protected void injectArguments() {
        // The screen defines no arguments, so this call copies nothing but still runs the shared
        // injection step.
        Bundler.inject(this);
    }

    @Override
    protected void setUpQuery(TaskListPresenter<ITaskListView> presenter) {
        presenter.setQuery(TaskFilter.FilterType.ALL, TaskFilter.Status.UNFINISH, null, null, false, true);
    }

    @Override
    protected int getTitleRes() {
        return R.string.task_unlinked_list;
    }
}
