/*
 * Edits one task through TaskDetailPresenter against a stub server, one field at a time, then
 * reads the task back from the server once. The presenter loads the task with getData before any
 * edit. Each edit is awaited on its render callback before the next one starts, so no two requests
 * overlap. The options helper builds the minimal create options that other task tests reuse.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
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
 * Editing a task from its detail page: title, description, person in charge, deadline, colour,
 * star, lock, reminder, project and parent task, each sent through the detail presenter and read
 * back from the server afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskEditTest {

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
    public void everyFieldOfTheDetailPageIsSavedOnTheServer() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail first = taskViewData.addProject(TaskTestSupport.COMPANY, "Website", "", null).toBlocking().first();
        ProjectDetail second = taskViewData.addProject(TaskTestSupport.COMPANY, "Shop", "", null).toBlocking().first();
        // The parent-to-be sits in the second project, which this task is later moved into.
        Task task = taskViewData.addTask(options("Draft", first)).toBlocking().first();
        Task parent = taskViewData.addTask(options("Checkout", second)).toBlocking().first();

        TaskTestSupport.Recorder<ITaskDetailView> view = TaskTestSupport.record(ITaskDetailView.class);
        TaskDetailPresenter presenter = new TaskDetailPresenter(taskViewData);
        presenter.setView(view.view);
        presenter.setTaskId(task.task_id);
        presenter.getData();
        view.await("renderTaskDetail", 1);
        // The creator of the task is expected to be allowed to edit it.
        assertTrue(presenter.canEditTitle());

        presenter.editTitle("Draft the landing page");
        view.await("renderTitle", 1);
        presenter.editDescription("Hero, pricing, FAQ");
        view.await("renderDescription", 1);
        Contact alice = new Contact();
        alice.contactId = TaskTestSupport.ALICE;
        // Only the contact id is filled in.
        presenter.editCharger(alice);
        view.await("renderChargeUser", 1);
        presenter.editDeadline("2030-06-01", false);
        view.await("renderDeadline", 1);
        presenter.editColor(3);
        view.await("renderColor", 1);
        // Star, lock and notify are toggles, so the checks that each ends up true rest on a new
        // task starting with all three off.
        presenter.toggleStar();
        view.await("renderStar", 1);
        presenter.toggleLock();
        view.await("renderLock", 1);
        presenter.toggleNotify();
        view.await("renderNotify", 1);
        Project shop = new Project();
        shop.folder_id = second.folder_id;
        // A bare Project carrying only the second project's folder id is enough to move the task.
        presenter.editLinkFolder(shop);
        view.await("renderLinkFolder", 1);
        presenter.editLinkParentTask(parent);
        view.await("renderLinkParentTask", 1);
        // No edit may have reported an error along the way.
        assertEquals(0, view.count("showErrorMsg"));

        Task saved = taskViewData.getTaskDetail(task.task_id).toBlocking().first();
        assertEquals("Draft the landing page", saved.task_name);
        assertEquals("Hero, pricing, FAQ", saved.des);
        assertEquals(TaskTestSupport.ALICE, saved.charge_user.contactId);
        // Only the date prefix is compared, which allows a time part.
        assertTrue(saved.dead_line.startsWith("2030-06-01"));
        assertEquals(3, saved.color);
        assertTrue(saved.is_favorite);
        assertTrue(saved.is_lock);
        assertTrue(saved.is_notice);
        assertEquals(second.folder_id, saved.folder.folder_id);
        assertEquals(parent.task_id, saved.parent_task.task_id);
    }

    /**
     * Minimal create options shared with the other task tests: a title, the test company by id and
     * a project, with no members, deadline or stage.
     */
    static TaskCreateOptions options(String title, ProjectDetail project) {
        TaskCreateOptions options = new TaskCreateOptions();
        options.title = title;
        options.company = new Company();
        options.company.companyId = TaskTestSupport.COMPANY;
        options.folder = project;
        return options;
    }
}
