/*
 * Exercises the detail tab of a project's page under Robolectric against a stub server. Data is
 * seeded through TaskViewData and the discussion repository, and the checks look at both the
 * screen and a fresh read from the server. The rich editor and the address-book picker that the
 * page opens are not run. Instead the test checks the intent that was started and then posts the
 * result event on MDEventBus itself, addressed to ProjectDetailFragment. Each test signs in afresh
 * on its own stub server.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivityBundler;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.other.RichEditorActivity;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * A project's detail tab on the project's page: it is shown, renamed, given a new description and
 * handed to Alice; the page and the server have the new values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProjectEditTest {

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
    public void theProjectIsShownRenamedDescribedAndHandedOn() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        // The project is seeded with the name "Intranet" and the description "Old text", so each
        // later edit shows up as a changed value.
        ProjectDetail created = taskViewData.addProject(TaskTestSupport.COMPANY, "Intranet", "Old text", null).toBlocking().first();

        ProjectDetailActivity screen = Robolectric.buildActivity(ProjectDetailActivity.class,
                Bundler.projectDetailActivity(created.folder_id).intent(RuntimeEnvironment.getApplication())).setup().get();
        TaskTestSupport.tap(screen, 0, screen.getString(R.string.task_project_tab_detail));
        // Checks that the page still shows its tab layout after switching to the detail tab.
        assertNotNull(TaskTestSupport.findShown(screen.getWindow().getDecorView(), R.id.tablayout, null, false));
        TaskTestSupport.tap(screen, R.id.title, "Intranet");
        // Tapping the title opens the rename dialog, which is fetched as the latest dialog
        // Robolectric saw. Confirming with the positive button applies the name, and the wait
        // below then sees it on screen.
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("Intranet 2.0");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Intranet 2.0") != null);

        // The description opens the editor, whose text comes back; the charger opens the address book.
        TaskTestSupport.tap(screen, R.id.v_editor_cover, null);
        // Only the launch of RichEditorActivity is checked; the editor itself is never built.
        assertEquals(RichEditorActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Posts the editor's result directly as an EventRichEditorResult that carries "New text".
        // It is addressed to ProjectDetailFragment and to this project's id.
        MDEventBus.getBus().post(new EventRichEditorResult(ProjectDetailFragment.class, created.folder_id, null, "New text"));
        // At first the charger field shows the signed-in "Demo User". Tapping it starts the
        // address-book picker.
        TaskTestSupport.tap(screen, R.id.charge_name, "Demo User");
        // The picker's source id is read from its intent, so the result event carries the same id
        // the picker was started with.
        String pickerId = AddressBookSelectActivityBundler.parse(shadowOf(screen).getNextStartedActivity()).mSourceId();
        Contact alice = new Contact();
        alice.contactId = TaskTestSupport.ALICE;
        alice.fullName = "Alice Chen";
        MDEventBus.getBus().post(new ContactSelectResultEvent(ProjectDetailFragment.class, pickerId, Collections.singletonList(alice)));
        // Waits until Alice's name is drawn, and only then reads the server copy.
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Alice Chen") != null);

        // Reading from the server rather than the screen confirms that the name, the description
        // and the charger were saved, not just displayed.
        ProjectDetail saved = taskViewData.getProjectDetailById(created.folder_id).toBlocking().first();
        assertEquals("Intranet 2.0", saved.folder_name);
        assertEquals("New text", saved.folder_description);
        assertEquals(TaskTestSupport.ALICE, saved.charge_user.contactId);
    }

    @Test
    public void theProjectsCommentsAreListedOnItsPage() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        ProjectDetail project = TaskTestSupport.taskViewData(component).addProject(TaskTestSupport.COMPANY, "Intranet", "", null).toBlocking().first();
        // Adds one comment to the project through the discussion repository before the page opens,
        // so the detail tab has something to list.
        component.discussionRepository().addDiscussion(project.folder_id, 4, "Nice start", null, null, null, null, null).toBlocking().first();

        ProjectDetailActivity screen = Robolectric.buildActivity(ProjectDetailActivity.class,
                Bundler.projectDetailActivity(project.folder_id).intent(RuntimeEnvironment.getApplication())).setup().get();
        TaskTestSupport.tap(screen, 0, screen.getString(R.string.task_project_tab_detail));
        // Waits until the comment text is found among the views drawn in the window, searching
        // from the decor view.
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findShown(TaskTestSupport.drawn(screen.getWindow().getDecorView()), 0, "Nice start", false) != null);
    }
}
