package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.vm.AssociatedControlsVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.impl.AssociatedControlsPresenter;
import com.lorbedor.presentation.ui.task.view.IAssociatedControlsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Linked records: the tasks found by keyword on the linked-records page; Bob is added to the one
 * picked, and is then a member of that task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AssociatedControlsTest {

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
    public void aLinkedTaskIsFoundAndGetsAMember() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Audit", "", null).toBlocking().first();
        Task report = taskViewData.addTask(TaskEditTest.options("Audit report", project)).toBlocking().first();
        taskViewData.addTask(TaskEditTest.options("Coffee", project)).toBlocking().first();

        TaskTestSupport.Recorder<IAssociatedControlsView> view = TaskTestSupport.record(IAssociatedControlsView.class);
        AssociatedControlsPresenter<IAssociatedControlsView> presenter = new AssociatedControlsPresenter<>(taskViewData);
        presenter.setView(view.view);
        presenter.setData(1, 1, report.task_id);
        presenter.setKeyWords("report");
        presenter.refresh();
        @SuppressWarnings("unchecked")
        List<AssociatedControlsVM> found = (List<AssociatedControlsVM>) view.await("renderData", 1);
        assertEquals(1, found.size());
        assertEquals(report.task_id, found.get(0).getData().sid);

        Contact bob = new Contact();
        bob.contactId = TaskTestSupport.BOB;
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(bob);
        presenter.addMemberToTask(found.get(0), contacts);
        assertTrue(view.await("showAddMemberToTaskSuccess", 1) == found.get(0));

        List<String> members = new ArrayList<>();
        for (TaskMember m : taskViewData.getTaskDetail(report.task_id).toBlocking().first().getOfficialMembers()) {
            members.add(m.contactId);
        }
        assertEquals(java.util.Collections.singletonList(TaskTestSupport.BOB), members);
    }
}
