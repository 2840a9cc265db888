/*
 * Checks the detail presenter's permission rules against a stub server, switching the signed-in
 * user between the task's creator and a colleague. The can* queries are asserted first. Each
 * action is then still sent, and its failure is awaited through showErrorMsg, whose second
 * argument carries the message resource. That rejected changes never reached the server is checked
 * by reading the task back.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * The rules the detail page rests on: a colleague who sees a task through its project may edit it
 * only while it is unlocked, and may neither delete it nor leave it; a task cannot be put under
 * its own sub-task; the person in charge cannot leave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskRulesTest {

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
    public void aLockedTaskIsEditedOnlyByItsManagers() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Payroll", "", null).toBlocking().first();
        Task task = taskViewData.addTask(TaskEditTest.options("Close the month", project)).toBlocking().first();
        // The creator locks the task before the colleague opens it.
        taskViewData.updateTaskLock(task.task_id, true).toBlocking().first();

        TaskTestSupport.signIn(mServer, "bob@example.com", "bob12345");
        TaskTestSupport.Recorder<ITaskDetailView> view = TaskTestSupport.record(ITaskDetailView.class);
        TaskDetailPresenter bob = TaskCopyDeleteLeaveTest.open(taskViewData, view, task.task_id);
        assertFalse(bob.canEditTitle());
        assertFalse(bob.canDelete());
        assertFalse(bob.canExit());
        // The edit is sent even though canEditTitle is false, and the test expects it to fail with
        // the edit-failed message.
        bob.editTitle("Closed");
        view.await("showErrorMsg", 1);
        assertEquals(R.string.task_edit_failed, view.last("showErrorMsg")[1]);
        bob.deleteTask(false);
        // showErrorMsg counts add up, so the second failure is awaited at 2.
        view.await("showErrorMsg", 2);
        assertEquals(R.string.task_delete_failed, view.last("showErrorMsg")[1]);

        TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        // The creator unlocks the task, then the colleague opens it afresh with a new recorder, so
        // its counts start at zero.
        taskViewData.updateTaskLock(task.task_id, false).toBlocking().first();
        TaskTestSupport.signIn(mServer, "bob@example.com", "bob12345");
        TaskTestSupport.Recorder<ITaskDetailView> again = TaskTestSupport.record(ITaskDetailView.class);
        TaskDetailPresenter unlocked = TaskCopyDeleteLeaveTest.open(taskViewData, again, task.task_id);
        assertTrue(unlocked.canEditTitle());
        unlocked.editTitle("Close the month (March)");
        again.await("renderTitle", 1);
        // The rename is confirmed on the server, not only in the view.
        assertEquals("Close the month (March)", taskViewData.getTaskDetail(task.task_id).toBlocking().first().task_name);
    }

    @Test
    public void aTaskIsNotPutUnderItsSubTaskAndItsOwnerDoesNotLeave() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Taxes", "", null).toBlocking().first();
        Task task = taskViewData.addTask(TaskEditTest.options("File the return", project)).toBlocking().first();
        // sub is a child of task, so linking task under sub would make a loop.
        Task sub = taskViewData.addSubTask(task.task_id, "Collect receipts").toBlocking().first();

        TaskTestSupport.Recorder<ITaskDetailView> view = TaskTestSupport.record(ITaskDetailView.class);
        TaskDetailPresenter presenter = TaskCopyDeleteLeaveTest.open(taskViewData, view, task.task_id);
        presenter.editLinkParentTask(sub);
        view.await("showErrorMsg", 1);
        // The refused link renders nothing and leaves the stored parent empty.
        assertEquals(0, view.count("renderLinkParentTask"));
        assertEquals(null, taskViewData.getTaskDetail(task.task_id).toBlocking().first().parent_task);

        // The creator is the person in charge here, so leaving is refused both by canExit and by
        // exitTask.
        assertFalse(presenter.canExit());
        presenter.exitTask();
        view.await("showErrorMsg", 2);
        assertEquals(R.string.task_exit_failed, view.last("showErrorMsg")[1]);
        // No onTaskRemoved call was recorded for the refused exit.
        assertEquals(0, view.count("onTaskRemoved"));
    }
}
