/*
 * Drives the stage settings screen under Robolectric. A project is made from "tpl-kanban", whose
 * stages the test expects to be "To do", "Doing" and "Done", and one task is added to it. The
 * settings screen is built from the intent that the project page's menu starts. Each change goes
 * through a dialog, and the helper enter fills in and confirms the name dialog. Afterwards the
 * project is read back: its stage names are compared via ProjectCreateTest.stageNames, and the
 * task's stage via ProjectBoardTest.stageOf.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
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

import java.util.Arrays;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Managing a project's stages on the stage settings page its page's menu opens: one is added, one
 * renamed and one deleted; the project keeps the result, and the task of the deleted stage goes
 * to the first stage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProjectStagesTest {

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
    public void stagesAreAddedRenamedMovedAndDeleted() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Support", "", "tpl-kanban").toBlocking().first();
        Task task = taskViewData.addTask(TaskEditTest.options("Answer tickets", project)).toBlocking().first();

        // The stage settings, from the project page's menu.
        ProjectDetailActivity page = Robolectric.buildActivity(ProjectDetailActivity.class,
                Bundler.projectDetailActivity(project.folder_id).intent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the task to appear on the page before the menu is used.
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(page, "Answer tickets") != null);
        shadowOf(page).clickMenuItem(R.id.menu_project_stages);
        NewProjectBoardSettingActivity stages = Robolectric.buildActivity(NewProjectBoardSettingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(stages, "Doing") != null);

        // "Waiting" added after "Done"; "Doing" renamed; "To do" deleted.
        shadowOf(stages).clickMenuItem(R.id.menu_task_project_stage_add);
        // The first dialog offers the existing stages as positions to add after. The name dialog
        // comes next.
        TaskTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0, "Done");
        enter("Waiting");
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(stages, "Waiting") != null);
        TaskTestSupport.tap(stages, 0, "Doing");
        // Tapping a stage opens a dialog of actions, and its Edit entry leads to the name dialog.
        TaskTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0, stages.getString(R.string.edit));
        enter("In progress");
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(stages, "In progress") != null);
        TaskTestSupport.tap(stages, 0, "To do");
        // Delete takes effect without a name dialog. The wait ends once "To do" is no longer
        // found.
        TaskTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0, stages.getString(R.string.delete));
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(stages, "To do") == null);

        ProjectDetail saved = taskViewData.getProjectDetailById(project.folder_id).toBlocking().first();
        // Tracing the order: [To do, Doing, Done] becomes [To do, Doing, Done, Waiting] after the
        // add, then [To do, In progress, Done, Waiting] after the rename, then [In progress, Done,
        // Waiting] after the delete.
        assertEquals(Arrays.asList("In progress", "Done", "Waiting"), ProjectCreateTest.stageNames(saved));
        // The task's stage reads back as "In progress", which is the stage at the head of the list
        // once "To do" is gone.
        assertEquals("In progress", ProjectBoardTest.stageOf(taskViewData, project, task.task_id));
    }

    /** Types the stage name into the name dialog and confirms it. */
    private static void enter(String name) {
        // The previous dialog may still be the latest one when this runs. The wait therefore
        // requires a MaterialDialog that is showing before its input is used.
        TaskTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }
}
