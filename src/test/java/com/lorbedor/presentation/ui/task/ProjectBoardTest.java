/*
 * Drives the board tab of a project created with template tpl-kanban. One task is left open and
 * another has its status set to 1, both through the task view data, and the board's page titles
 * are checked. A stage is inserted through the floating menu and its two dialogs. Then a task card
 * is dragged with a long press followed by a synthetic ACTION_UP. The task's stage is read back
 * through stageOf, which lists the project's tasks grouped by stage.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.draggedViewpager.view.MDA_DraggedViewPager;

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
import java.util.Arrays;
import java.util.List;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * The kanban board tab of a project's page: a page per stage and the finished tasks in their own
 * last one; a stage is added from the board's button, and a task pressed long and let go over
 * the next page moves to that stage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProjectBoardTest {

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
    public void stagesAndTasksAreDraggedOnTheBoard() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Releases", "", "tpl-kanban").toBlocking().first();
        Task task = taskViewData.addTask(TaskEditTest.options("Tag the build", project)).toBlocking().first();
        Task done = taskViewData.addTask(TaskEditTest.options("Write notes", project)).toBlocking().first();
        // The second task's status is changed to 1 before the screen opens, so the board loads it
        // already in that state.
        taskViewData.updateTaskStatus(done.task_id, 1).toBlocking().first();

        // The board tab of the project's page: a page per stage and the finished tasks last.
        ProjectDetailActivity screen = Robolectric.buildActivity(ProjectDetailActivity.class,
                Bundler.projectDetailActivity(project.folder_id).intent(RuntimeEnvironment.getApplication())).setup().get();
        // The board tab is chosen by its label. Cards load asynchronously, so the test waits for
        // the open task's title.
        TaskTestSupport.tap(screen, 0, screen.getString(R.string.task_project_tab_board));
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Tag the build") != null);
        MDA_DraggedViewPager board = (MDA_DraggedViewPager) screen.findViewById(R.id.dvp_frag_task_project_section_view);
        // Four pages: three stage titles, then the page for finished tasks.
        assertEquals(Arrays.asList("To do", "Doing", "Done", "Finished"), pages(board));

        // A stage added from the board's button, after "Done".
        TaskTestSupport.tap(screen, R.id.fab_expand_menu_button, null);
        TaskTestSupport.tap(screen, R.id.fab_add_task_stage, null);
        // The first dialog asks where the stage goes. Tapping "Done" in that dialog's window
        // places the new stage after it, and the next dialog takes the name.
        TaskTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0, "Done");
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        name.getInputEditText().setText("Blocked");
        name.getActionButton(DialogAction.POSITIVE).performClick();
        // A page count of 5 marks that the new stage has arrived. The titles are then compared in
        // order, with Blocked after Done and Finished still last.
        TaskTestSupport.waitUntil(() -> board.getPageCount() == 5);
        assertEquals(Arrays.asList("To do", "Doing", "Done", "Blocked", "Finished"), pages(board));

        // The task pressed long and let go over the next page, "Doing".
        View card = TaskTestSupport.findText(screen, "Tag the build");
        ((View) card.getParent()).performLongClick();
        // The drop x is page 0's width plus 10 px, just past the first page's right edge, so the
        // release falls over the second page, Doing. The y is the card's top within its parent.
        int pageWidth = board.getPageView(0).getWidth();
        // Only an ACTION_UP is sent to the board after the long click, with no DOWN or MOVE
        // events, and its down and event times are both 0.
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pageWidth + 10, card.getTop(), 0));
        // stageOf gives an empty string until the task turns up in a stage, so equals can be
        // called safely while the move is still pending.
        TaskTestSupport.waitUntil(() -> stageOf(taskViewData, project, task.task_id).equals("Doing"));
    }

    /** The titles of the board's pages, left to right. */
    private static List<String> pages(MDA_DraggedViewPager board) {
        // Reads tv_item_stage_title from each page by index, so the list follows the board's page
        // order, the finished page included.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < board.getPageCount(); i++) {
            out.add(((TextView) board.getPageView(i).findViewById(R.id.tv_item_stage_title)).getText().toString());
        }
        return out;
    }

    static String stageOf(TaskViewData taskViewData, ProjectDetail project, String taskId) {
        // Fetches up to 100 of the project's tasks for COMPANY with the other arguments as given.
        // It walks the returned stages in order, skips stages whose task list is null, and returns
        // the name of the first stage that holds the id.
        ProjectDetail detail = taskViewData.getTaskListOfProject(project.folder_id, TaskTestSupport.COMPANY, 1L, 100, null, -1, -1,
                null, null, null, 3, null, false).toBlocking().first();
        for (com.lorbedor.data.model.net.task.ProjectBoard stage : detail.stages) {
            if (stage.tasks != null) {
                for (Task t : stage.tasks) {
                    if (t.task_id.equals(taskId)) {
                        return stage.stage_name;
                    }
                }
            }
        }
        // Returns an empty string rather than null when no stage holds the task, so callers can
        // compare the result with equals directly.
        return "";
    }
}
