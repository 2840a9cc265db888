/*
 * Tests TaskDetailPresenter without any screen. Its view is a recording ITaskDetailView from
 * TaskTestSupport.record, and the test waits on the recorded method names. A project task is
 * seeded with one sub-task and with Alice as a member. The demo user then copies it, Alice leaves
 * it after signing in as herself, and the demo user deletes it. open wires up and loads a
 * presenter, and topTitles reads the project's task titles back from the server so the effect of
 * each step can be checked.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * Copying a task with its sub-tasks, leaving a task one is a member of, and deleting a task with
 * its sub-tasks, all from the detail page; the project's list shows the outcome.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskCopyDeleteLeaveTest {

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
    public void aTaskIsCopiedLeftAndDeleted() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Hiring", "", null).toBlocking().first();
        Task task = taskViewData.addTask(TaskEditTest.options("Interview", project)).toBlocking().first();
        taskViewData.addSubTask(task.task_id, "Prepare questions").toBlocking().first();
        Contact alice = new Contact();
        alice.contactId = TaskTestSupport.ALICE;
        // lastOrDefault(null) waits for completion and tolerates an empty result, where first()
        // would throw.
        taskViewData.addMembersToATask(task.task_id, TaskTestSupport.COMPANY, Collections.singletonList(alice)).toBlocking().lastOrDefault(null);

        TaskTestSupport.Recorder<ITaskDetailView> view = TaskTestSupport.record(ITaskDetailView.class);
        TaskDetailPresenter presenter = open(taskViewData, view, task.task_id);
        presenter.copyTask("Interview (second round)", true, true, false, false, true);
        view.await("showCompleteMsg", 1);
        // last returns the arguments of the latest showCompleteMsg call, and the first of them is
        // the success string resource.
        assertEquals(R.string.task_copy_success, view.last("showCompleteMsg")[0]);
        // The titles come back sorted. "Interview" sorts before "Interview (second round)" because
        // the shorter string is a prefix of the longer one.
        assertEquals(java.util.Arrays.asList("Interview", "Interview (second round)"), topTitles(taskViewData, project));

        // Alice leaves the task.
        TaskTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        TaskTestSupport.Recorder<ITaskDetailView> aliceView = TaskTestSupport.record(ITaskDetailView.class);
        // The same TaskViewData is used for Alice's presenter; the user changes only through the
        // sign-in just before.
        TaskDetailPresenter alicePresenter = open(taskViewData, aliceView, task.task_id);
        assertTrue(alicePresenter.canExit());
        alicePresenter.exitTask();
        aliceView.await("onTaskRemoved", 1);
        TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        // Back as the demo user, the task is expected to have no official members left.
        assertTrue(taskViewData.getTaskDetail(task.task_id).toBlocking().first().getOfficialMembers().isEmpty());

        // Demo deletes it with its sub-task.
        TaskTestSupport.Recorder<ITaskDetailView> deleteView = TaskTestSupport.record(ITaskDetailView.class);
        TaskDetailPresenter deleting = open(taskViewData, deleteView, task.task_id);
        assertTrue(deleting.canDelete());
        // Deleting with true is expected to remove the sub-task as well, which the search below
        // checks.
        deleting.deleteTask(true);
        deleteView.await("onTaskRemoved", 1);
        assertEquals(Collections.singletonList("Interview (second round)"), topTitles(taskViewData, project));
        // The original and the copy each had a "Prepare questions" sub-task. After the delete,
        // searching for "Prepare" must find exactly one.
        List<Task> mine = taskViewData.getMyTasks(6, -1, "Prepare", null, false, false, 1, 50).toBlocking().first();
        assertEquals("only the copy's sub-task is left", 1, mine.size());
        assertFalse(deleteView.count("showErrorMsg") > 0);
    }

    static TaskDetailPresenter open(TaskViewData taskViewData, TaskTestSupport.Recorder<ITaskDetailView> view, String taskId) {
        TaskDetailPresenter presenter = new TaskDetailPresenter(taskViewData);
        // Order matters: the view and the task id are set before getData. Waiting for
        // renderTaskDetail means canExit and canDelete are only asked after the detail has loaded.
        presenter.setView(view.view);
        presenter.setTaskId(taskId);
        presenter.getData();
        view.await("renderTaskDetail", 1);
        return presenter;
    }

    static List<String> topTitles(TaskViewData taskViewData, ProjectDetail project) {
        ProjectDetail detail = taskViewData.getTaskListOfProject(project.folder_id, TaskTestSupport.COMPANY, 1L, 100, null, -1, -1,
                null, null, null, 3, null, false).toBlocking().first();
        List<String> titles = new ArrayList<>();
        for (ProjectBoard stage : detail.stages) {
            // Stages with no task list are skipped, so an empty stage adds nothing.
            if (stage.tasks != null) {
                for (Task t : stage.tasks) {
                    titles.add(t.task_name);
                }
            }
        }
        // Sorting makes the result independent of which stage holds each task and in what order.
        Collections.sort(titles);
        return titles;
    }
}
