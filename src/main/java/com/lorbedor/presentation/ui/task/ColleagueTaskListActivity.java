/*
 * Lists the unfinished tasks of one colleague: setUpQuery gives the presenter FilterType.ALL,
 * Status.UNFINISH and mColleague's contactId. The title is set twice: the base setView uses
 * getTitleRes, and this setView then replaces it with a string that names the colleague.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskListView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The unfinished tasks a colleague (or subordinate) is in charge of that the current user may
 * see.
 */
@RequireBundler
public class ColleagueTaskListActivity extends BaseTaskListActivity {

    @Arg
    Company mCompany;

    @Arg
    Contact mColleague;

    @Arg(optional = true)
    boolean isSubordinate;

    @Override
    protected void injectArguments() {
        Bundler.inject(this);
    }

    @Override
    protected void setUpQuery(TaskListPresenter<ITaskListView> presenter) {
        // mColleague is a required argument and is dereferenced here and in setView, so a launch
        // without it fails.
        presenter.setQuery(TaskFilter.FilterType.ALL, TaskFilter.Status.UNFINISH, null, mColleague.contactId, false, false);
    }

    @Override
    protected void setView() {
        super.setView();
        // Replaces the title that the base setView took from getTitleRes, filling the colleague's
        // full name into the format string.
        setTitle(getString(R.string.task_colleague_list, mColleague.fullName));
    }

    @Override
    protected int getTitleRes() {
        return isSubordinate ? R.string.task_subordinate_list : R.string.task_my_tasks;
    }
}
