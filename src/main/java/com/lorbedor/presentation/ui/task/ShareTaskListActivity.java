/*
 * Plugs into BaseTaskListActivity by overriding its hooks. Arguments come in through Bundler, the
 * query asks for unfinished tasks, and a tap posts the chosen task on the event bus and closes the
 * screen.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.event.EventShareTaskSelected;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskListView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

/**
 * Picks one of the current user's unfinished tasks to share (in a chat): the pick goes back to the
 * opening screen (class + id) and the list closes.
 */
@RequireBundler
public class ShareTaskListActivity extends BaseTaskListActivity {

    @Arg
    int mFromSourceType;

    @Arg
    Class mClass;

    @Arg
    String mId;

    @Arg(optional = true)
    ArrayList<Contact> mTaskMembers;

    @Override
    protected void injectArguments() {
        Bundler.inject(this);
    }

    @Override
    protected void setUpQuery(TaskListPresenter<ITaskListView> presenter) {
        // FilterType ALL with Status UNFINISH; the remaining arguments are passed as null or false
        // here.
        presenter.setQuery(TaskFilter.FilterType.ALL, TaskFilter.Status.UNFINISH, null, null, false, false);
    }

    @Override
    protected int getTitleRes() {
        return R.string.task_share_select;
    }

    @Override
    protected void onTaskClick(Task task) {
        // The event carries mClass and mId from the arguments next to the task, so listeners get
        // back the screen that opened the picker; finish follows, so one tap yields one event.
        MDEventBus.getBus().post(new EventShareTaskSelected(mClass, mId, task));
        finish();
    }
}
