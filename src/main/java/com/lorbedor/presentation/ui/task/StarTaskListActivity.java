/*
 * Shows starred tasks through BaseTaskListActivity, supplying only the query and the title; it
 * takes no arguments, so the Bundler injection has nothing to fill.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskListView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The tasks the current user starred, finished or not.
 */
@RequireBundler
public class StarTaskListActivity extends BaseTaskListActivity {

    @Override
    protected void injectArguments() {
        Bundler.inject(this);
    }

    @Override
    protected void setUpQuery(TaskListPresenter<ITaskListView> presenter) {
        // FilterType STAR with Status ALL keeps finished and unfinished starred tasks; the fifth
        // argument is true here, unlike in the share picker.
        presenter.setQuery(TaskFilter.FilterType.STAR, TaskFilter.Status.ALL, null, null, true, false);
    }

    @Override
    protected int getTitleRes() {
        return R.string.task_star_list;
    }
}
