/*
 * Operations of a presenter that lists a project's tasks and their subtasks by level, adds boards
 * to the project, and receives EventProjectFilter events through the EventBus Subscribe
 * annotation.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventProjectFilter;

import org.greenrobot.eventbus.Subscribe;

public interface IProjectDetailTaskFragmentPresenter extends IPresenter {

    void init(String projectId, String projectName);

    void getTasks();

    void getSubTasks(Task task, int subTaskLevel);

    void addProjectBoard(String boardName, int sort);

    @Subscribe
    void onEventProjectFilter(EventProjectFilter event);

}
