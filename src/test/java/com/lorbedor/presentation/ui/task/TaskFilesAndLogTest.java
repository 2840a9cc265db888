package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * The files and log tabs of a task's page: of two comments only the one with a document is a
 * file; the log, loaded when the page opened, lists the rename and the finish made there since.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskFilesAndLogTest {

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
    public void theFilesTabShowsCommentsWithFilesAndTheLogShowsTheChanges() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Budget", "", null).toBlocking().first();
        Task task = taskViewData.addTask(TaskEditTest.options("Quarterly budget", project)).toBlocking().first();
        // Two comments through the app's discussion chain; the second carries a document.
        component.discussionRepository().addDiscussion(task.task_id, 1, "Looks good", null, null, null, null, null)
                .toBlocking().first();
        component.discussionRepository().addDiscussion(task.task_id, 1, "The sheet", null,
                "[{\"fileId\":\"f1\",\"originalFileName\":\"budget.xlsx\",\"fileName\":\"budget\",\"fileExt\":\".xlsx\"}]",
                null, null, null).toBlocking().first();

        // The task's page: renamed and finished there, then its files and its log.
        TaskDetailActivity screen = Robolectric.buildActivity(TaskDetailActivity.class,
                Bundler.taskDetailActivity(task.task_id).intent(RuntimeEnvironment.getApplication())).setup().get();
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Quarterly budget") != null);
        TaskTestSupport.tap(screen, R.id.tv_title, null);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("Q3 report");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Q3 report") != null);
        shadowOf(screen).clickMenuItem(R.id.menu_task_finish);

        // A swipe up on the page scrolls the task's header away and the tabs stick at the top.
        screen.findViewById(R.id.snl).scrollBy(0, 10000);
        TaskTestSupport.tap(screen, 0, "Files");
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Looks good") == null);
        assertNotNull(TaskTestSupport.findText(screen, "budget.xlsx"));
        TaskTestSupport.tap(screen, 0, "Log");
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Demo User finished the task") != null);
        assertNotNull(TaskTestSupport.findText(screen, "Demo User renamed the task to Q3 report"));
    }
}
