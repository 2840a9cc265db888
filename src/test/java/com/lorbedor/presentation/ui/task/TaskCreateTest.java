/*
 * Drives task creation end to end against a stub server. It signs in, makes a kanban-template
 * project through TaskViewData, then creates one task through TaskCreatePresenter and a second
 * through the board presenter's quick add. Each presenter reports to a recording view, and the
 * test blocks on the recorded callbacks before reading the server back through the same
 * TaskViewData. The board is loaded twice, so loadData is awaited at counts 1 and 2. The quick add
 * reads the current user and project from the board presenter after its first load.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.model.PresentationProjectBoard;
import com.lorbedor.presentation.ui.task.presenter.ProjectDetailTaskBoardViewPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskCreatePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailTaskBoardView;
import com.lorbedor.presentation.ui.task.view.ITaskCreateView;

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
 * Creating a task: from the create screen's presenter into a project with a description, a
 * deadline and a member; and the board's quick add into one stage, which the board shows in that
 * stage when it loads again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskCreateTest {

    /**
     * A new stub server is started before each test method and stopped after it.
     */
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
    public void aTaskIsCreatedInAProjectAndByQuickAddInABoardStage() {
        // The component returned by sign-in feeds TaskViewData, which every later step of the test
        // uses.
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        // The board part relies on the tpl-kanban template, expecting stage index 1 to be named
        // Doing; toBlocking().first() waits for the first emitted project.
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Launch", "", "tpl-kanban")
                .toBlocking().first();

        // The create screen.
        TaskTestSupport.Recorder<ITaskCreateView> createView = TaskTestSupport.record(ITaskCreateView.class);
        TaskCreatePresenter<ITaskCreateView> create = new TaskCreatePresenter<>(taskViewData, null);
        create.setView(createView.view);
        TaskCreateOptions options = new TaskCreateOptions();
        options.title = "Write the press release";
        options.company = new Company();
        options.company.companyId = TaskTestSupport.COMPANY;
        options.folder = project;
        options.description = "Two pages";
        options.deadline = "2030-05-01";
        Contact alice = new Contact();
        alice.contactId = TaskTestSupport.ALICE;
        // Only ALICE is added as a member and no person in charge is set here, yet the read-back
        // expects the signed-in user in that role.
        options.members = Collections.singletonList(alice);
        create.createTask(options);
        // await blocks until onTaskCreated has been called once; the value it returns is cast to
        // the created Task, whose id drives the read-back.
        Task created = (Task) createView.await("onTaskCreated", 1);

        Task detail = taskViewData.getTaskDetail(created.task_id).toBlocking().first();
        assertEquals("Write the press release", detail.task_name);
        assertEquals("Two pages", detail.des);
        // Only the date prefix is checked, so a time part the server may add to the deadline does
        // not fail the test.
        assertTrue(detail.dead_line.startsWith("2030-05-01"));
        assertEquals(TaskTestSupport.DEMO, detail.charge_user.contactId);
        assertEquals(project.folder_id, detail.folder.folder_id);
        // A containment check, so members other than ALICE on the task do not fail it.
        assertTrue(memberIds(detail).contains(TaskTestSupport.ALICE));

        // The board's quick add into its second stage ("Doing").
        TaskTestSupport.Recorder<IProjectDetailTaskBoardView> boardView = TaskTestSupport.record(IProjectDetailTaskBoardView.class);
        ProjectDetailTaskBoardViewPresenter<IProjectDetailTaskBoardView> board = new ProjectDetailTaskBoardViewPresenter<>(taskViewData);
        board.setView(boardView.view);
        board.getAllTasksOfProject(project.folder_id, TaskTestSupport.COMPANY);
        @SuppressWarnings("unchecked")
        List<PresentationProjectBoard> loaded = (List<PresentationProjectBoard>) boardView.await("loadData", 1);
        // Index 1 is the second stage in the loaded order.
        PresentationProjectBoard doing = loaded.get(1);
        assertEquals("Doing", doing.stage_name);

        TaskCreateOptions data = new TaskCreateOptions();
        data.title = "Book the venue";
        data.company = new Company();
        data.company.companyId = TaskTestSupport.COMPANY;
        data.chargeUser = new Contact();
        // The person in charge and the project are read from the board presenter after its load,
        // not from the local project.
        data.chargeUser.contactId = board.getCurUser().contactId;
        data.folder = new ProjectDetail();
        data.folder.folder_id = board.getProjectDetail().folder_id;
        data.stage = new ProjectBoard();
        data.stage.stage_id = doing.stage_id;
        // The trailing 1 comes back as the third argument of onCreateTaskSuccess, which is checked
        // just below.
        board.createTask(doing, data, 1);
        boardView.await("onCreateTaskSuccess", 1);
        assertEquals(1, boardView.last("onCreateTaskSuccess")[2]);

        // Reloading calls loadData a second time, so the await below waits for count 2 and gets
        // the fresh stage lists.
        board.getAllTasksOfProject(project.folder_id, TaskTestSupport.COMPANY);
        @SuppressWarnings("unchecked")
        List<PresentationProjectBoard> boards = (List<PresentationProjectBoard>) boardView.await("loadData", 2);
        // The task from the create screen, given no stage, is expected in the first stage, and the
        // quick-added one only in Doing.
        assertEquals(Collections.singletonList("Write the press release"), titles(boards.get(0).tasks));
        assertEquals(Collections.singletonList("Book the venue"), titles(boards.get(1).tasks));
    }

    private static List<String> memberIds(Task task) {
        List<String> ids = new ArrayList<>();
        for (TaskMember c : task.members) {
            ids.add(c.contactId);
        }
        return ids;
    }

    /**
     * Maps tasks to their names in order, so whole lists can be compared at once.
     */
    private static List<String> titles(List<Task> tasks) {
        List<String> out = new ArrayList<>();
        for (Task t : tasks) {
            out.add(t.task_name);
        }
        return out;
    }
}
