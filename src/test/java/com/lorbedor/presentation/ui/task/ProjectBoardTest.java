package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.model.PresentationProjectBoard;
import com.lorbedor.presentation.ui.task.presenter.ProjectDetailTaskBoardViewPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailTaskBoardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The kanban board: a stage is added at the end, the last stage is dragged to the front and a
 * task is dragged from one stage to another (the calls the board makes when a drag ends); the
 * board shows the new order, and finished tasks in their own last column.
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
        taskViewData.updateTaskStatus(done.task_id, 1).toBlocking().first();

        TaskTestSupport.Recorder<IProjectDetailTaskBoardView> view = TaskTestSupport.record(IProjectDetailTaskBoardView.class);
        ProjectDetailTaskBoardViewPresenter<IProjectDetailTaskBoardView> board = new ProjectDetailTaskBoardViewPresenter<>(taskViewData);
        board.setView(view.view);
        board.getAllTasksOfProject(project.folder_id, TaskTestSupport.COMPANY);
        List<PresentationProjectBoard> boards = boards(view, 1);
        assertEquals(Arrays.asList("To do", "Doing", "Done", "-1"), stages(boards));
        assertEquals("Write notes", boards.get(3).tasks.get(0).task_name);

        board.addProjectBoard(project.folder_id, "Blocked", 4, TaskTestSupport.COMPANY);
        view.await("refreshData", 1);
        board.getAllTasksOfProject(project.folder_id, TaskTestSupport.COMPANY);
        boards = boards(view, 2);
        assertEquals(Arrays.asList("To do", "Doing", "Done", "Blocked", "-1"), stages(boards));

        // The "Blocked" page dragged to the front: sort 1.
        board.modifyProjectBoard(3, 0, project.folder_id, boards.get(3).stage_id, null, "1", TaskTestSupport.COMPANY);
        view.await("refreshData", 2);
        // The task dragged from "To do" into "Doing".
        board.updateTaskStage(project.folder_id, boards.get(1).stage_id, task.task_id, TaskTestSupport.COMPANY);
        TaskTestSupport.waitUntil(() -> stageOf(taskViewData, project, task.task_id).equals("Doing"));

        board.getAllTasksOfProject(project.folder_id, TaskTestSupport.COMPANY);
        boards = boards(view, 3);
        assertEquals(Arrays.asList("Blocked", "To do", "Doing", "Done", "-1"), stages(boards));
        assertEquals("Tag the build", boards.get(2).tasks.get(0).task_name);
        assertEquals(0, view.count("onEditTaskStageFailed") + view.count("onModifyBoardFailed"));
    }

    @SuppressWarnings("unchecked")
    private static List<PresentationProjectBoard> boards(TaskTestSupport.Recorder<IProjectDetailTaskBoardView> view, int n) {
        return (List<PresentationProjectBoard>) view.await("loadData", n);
    }

    /** Stage names, the finished column by its id "-1". */
    private static List<String> stages(List<PresentationProjectBoard> boards) {
        List<String> out = new ArrayList<>();
        for (PresentationProjectBoard b : boards) {
            out.add("-1".equals(b.stage_id) ? "-1" : b.stage_name);
        }
        return out;
    }

    static String stageOf(TaskViewData taskViewData, ProjectDetail project, String taskId) {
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
        return "";
    }
}
