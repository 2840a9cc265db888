/*
 * Works a task's sub-tasks and status through TaskDetailPresenter against a stub server, awaiting
 * each render callback before the next call. The presenter's own copy of the task is checked after
 * each sub-task change. The server's copy is checked after the task is finished and again after it
 * is reopened.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskDetailPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskDetailView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Finishing and reopening: two sub-tasks are added on the detail page, one is ticked off, then
 * the task itself is finished and reopened; the server keeps the count of finished sub-tasks and
 * the task's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskStatusTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void subTasksAreTickedOffAndTheTaskIsFinishedAndReopened() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Move office", "", null).toBlocking().first();
        Task task = taskViewData.addTask(TaskEditTest.options("Pack", project)).toBlocking().first();

        TaskTestSupport.Recorder<ITaskDetailView> view = TaskTestSupport.record(ITaskDetailView.class);
        TaskDetailPresenter presenter = new TaskDetailPresenter(taskViewData);
        presenter.setView(view.view);
        presenter.setTaskId(task.task_id);
        presenter.getData();
        // The task is loaded before any sub-task call is made.
        view.await("renderTaskDetail", 1);

        presenter.addSubTask("Books");
        view.await("renderSubTasks", 1);
        presenter.addSubTask("Plants");
        // renderSubTasks counts add up, so each new change is awaited one higher.
        view.await("renderSubTasks", 2);
        assertEquals(2, presenter.getTask().sub_tasks.size());

        // Sub-tasks are expected in the order they were added, so index 0 is Books.
        Task books = presenter.getTask().sub_tasks.get(0);
        presenter.toggleSubTaskStatus(books);
        view.await("renderSubTasks", 3);
        assertEquals(1, presenter.getTask().sub_tasks.get(0).task_status);

        presenter.toggleStatus();
        view.await("renderStatus", 1);
        // toggleStatus also reports a message, and its first argument is the finished-message
        // resource.
        assertEquals(R.string.task_finished_msg, view.last("showCompleteMsg")[0]);
        Task finished = taskViewData.getTaskDetail(task.task_id).toBlocking().first();
        assertEquals(1, finished.task_status);
        // sub_count counts both sub-tasks, while completed_num counts only the ticked-off one.
        assertEquals(2, finished.sub_count);
        assertEquals(1, finished.completed_num);

        // A second toggle reopens the task, setting task_status back to 0.
        presenter.toggleStatus();
        view.await("renderStatus", 2);
        assertEquals(R.string.task_reopened_msg, view.last("showCompleteMsg")[0]);
        assertEquals(0, taskViewData.getTaskDetail(task.task_id).toBlocking().first().task_status);
    }
}
