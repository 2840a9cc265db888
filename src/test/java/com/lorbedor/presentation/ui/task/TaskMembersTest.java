/*
 * Runs the join-and-approve flow on one task against a stub server. The signed-in user switches
 * between two accounts while the same TaskViewData is reused throughout. The applicant works
 * through TaskDetailPresenter and the owner through TaskMemberPresenter. Each presenter reports to
 * a recording view whose callback counts add up over the test, so renderTask is awaited at 1, 2
 * and 3.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskDetailPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskMemberPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskDetailView;
import com.lorbedor.presentation.ui.task.view.ITaskMemberView;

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
 * The members of a task: Bob, who cannot see a personal task of Demo's, asks to join from the
 * detail page; Demo adds Alice on the members page and lets Bob in; both are then members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskMembersTest {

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
    public void membersAreAddedAndAnApplicationIsApproved() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        TaskCreateOptions options = new TaskCreateOptions();
        options.title = "Plan the offsite";
        // No company or project is set on this task.
        Task task = taskViewData.addTask(options).toBlocking().first();

        // Same taskViewData, new sign-in: the test expects the detail presenter to be refused from
        // now on.
        TaskTestSupport.signIn(mServer, "bob@example.com", "bob12345");
        TaskTestSupport.Recorder<ITaskDetailView> bobView = TaskTestSupport.record(ITaskDetailView.class);
        TaskDetailPresenter bob = new TaskDetailPresenter(taskViewData);
        bob.setView(bobView.view);
        bob.setTaskId(task.task_id);
        bob.getData();
        bobView.await("showNoPermissionView", 1);
        bob.apply();
        bobView.await("showCompleteMsg", 1);
        // The first argument of showCompleteMsg is the string resource of the message.
        assertEquals(R.string.task_apply_sent, bobView.last("showCompleteMsg")[0]);

        TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskTestSupport.Recorder<ITaskMemberView> view = TaskTestSupport.record(ITaskMemberView.class);
        TaskMemberPresenter<ITaskMemberView> members = new TaskMemberPresenter<>(taskViewData);
        members.setView(view.view);
        // setTask hands over the Task from creation, and refresh loads it again and renders it.
        members.setTask(task);
        members.refresh();
        Task shown = (Task) view.await("renderTask", 1);
        assertTrue(members.canManage());
        // There must be exactly one pending application, and it must come from BOB.
        List<TaskMember> applying = shown.getUnApprovedMembers();
        assertEquals(1, applying.size());
        assertEquals(TaskTestSupport.BOB, applying.get(0).contactId);

        Contact alice = new Contact();
        alice.contactId = TaskTestSupport.ALICE;
        members.addMembers(Collections.singletonList(alice));
        view.await("renderTask", 2);
        // The application object from the first render is passed back to approve it.
        members.auditMember(applying.get(0), true);
        Task after = (Task) view.await("renderTask", 3);
        // ids sorts its result, so the expected list must also be written in sorted order.
        assertEquals(java.util.Arrays.asList(TaskTestSupport.ALICE, TaskTestSupport.BOB), ids(after.getOfficialMembers()));
        assertTrue(after.getUnApprovedMembers().isEmpty());
    }

    /**
     * Sorted contact ids, so comparisons do not depend on the order the server returns.
     */
    private static List<String> ids(List<TaskMember> members) {
        List<String> ids = new ArrayList<>();
        for (TaskMember m : members) {
            ids.add(m.contactId);
        }
        Collections.sort(ids);
        return ids;
    }
}
