/*
 * Exercises the linked-records page for tasks. Two tasks are created in a new project through the
 * task view data, the page is opened for one of them, and it is searched by keyword until only the
 * matching task shows. Picking that task and confirming the dialog starts the address-book picker.
 * The picker's answer is simulated by posting a selection event on the app's event bus instead of
 * running that activity. The test then waits for the page to finish before reading the task's
 * members back through the view data.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivityBundler;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Linked records: the tasks found by keyword on the linked-records page; picking one asks whether
 * to add people, Bob is added to it and is then a member of that task.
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
        // The project is created first because both tasks are added into it. Blocking on first()
        // keeps all creation done before the screen opens.
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Audit", "", null).toBlocking().first();
        Task report = taskViewData.addTask(TaskEditTest.options("Audit report", project)).toBlocking().first();
        taskViewData.addTask(TaskEditTest.options("Coffee", project)).toBlocking().first();

        // The linked-records page as a record's relation field opens it: a task found by keyword.
        AssociatedControlsActivity screen = Robolectric.buildActivity(AssociatedControlsActivity.class,
                Bundler.associatedControlsActivity(1, 1, report.task_id, AssociatedControlsTest.class, "field-1")
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_keywords)).setText("report");
        // Waits for both conditions, the matching task shown and the other one gone, so a list not
        // yet filtered by the keyword does not pass.
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Audit report") != null
                && TaskTestSupport.findText(screen, "Coffee") == null);
        // Picked: asked whether to add people, Bob is chosen in the address book.
        TaskTestSupport.tap(screen, 0, "Audit report");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The picker is never run. Its intent is parsed only to read mSourceId, which is put into
        // the posted ContactSelectResultEvent together with the chosen contact.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The selected contact carries only its contactId.
        Contact bob = new Contact();
        bob.contactId = TaskTestSupport.BOB;
        MDEventBus.getBus().post(new ContactSelectResultEvent(RecentlyFragment.class,
                AddressBookSelectActivityBundler.parse(picker).mSourceId(), Collections.singletonList(bob)));
        // The page finishing is the point after which the member change is read, so the task
        // detail is fetched only after it.
        TaskTestSupport.waitUntil(screen::isFinishing);

        List<String> members = new ArrayList<>();
        for (TaskMember m : taskViewData.getTaskDetail(report.task_id).toBlocking().first().getOfficialMembers()) {
            members.add(m.contactId);
        }
        // Exactly one official member is expected, with the BOB id, so the account that created
        // the task must not be listed among them.
        assertEquals(Collections.singletonList(TaskTestSupport.BOB), members);
    }
}
