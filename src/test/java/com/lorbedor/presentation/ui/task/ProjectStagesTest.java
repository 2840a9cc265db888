package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.NewProjectBoardSettingPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectBoardSettingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Managing a project's stages on the stage settings page: one is added, one renamed, one moved to
 * the front and one deleted; a task is moved to another stage (the stage picker); the project
 * keeps the result, and the task of the deleted stage goes to the first stage.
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

        TaskTestSupport.Recorder<IProjectBoardSettingView> view = TaskTestSupport.record(IProjectBoardSettingView.class);
        NewProjectBoardSettingPresenter presenter = new NewProjectBoardSettingPresenter(taskViewData);
        presenter.setView(view.view);
        presenter.getProjectBoardsById(project.folder_id, TaskTestSupport.COMPANY);
        @SuppressWarnings("unchecked")
        List<ProjectBoard> stages = (List<ProjectBoard>) view.await("setData", 1);
        assertEquals(Arrays.asList("To do", "Doing", "Done"), ProjectCreateTest.stageNames(project));

        presenter.addProjectBoard(project.folder_id, "Waiting", 4, TaskTestSupport.COMPANY);
        view.await("onAddStageSuccess", 1);
        String waitingId = (String) view.last("onAddStageSuccess")[2];
        presenter.modifyProjectBoardName(1, project.folder_id, stages.get(1).stage_id, "In progress", TaskTestSupport.COMPANY);
        view.await("onModifyStageName", 1);
        presenter.modifyProjectBoard(3, 0, project.folder_id, waitingId, null, "1", TaskTestSupport.COMPANY);
        view.await("onModifyStage", 1);
        presenter.moveTask(project.folder_id, stages.get(1).stage_id, task.task_id, TaskTestSupport.COMPANY);
        assertEquals(stages.get(1).stage_id, view.await("onTaskMoved", 1));
        assertEquals("In progress", ProjectBoardTest.stageOf(taskViewData, project, task.task_id));

        presenter.deleteProjectBoard(project.folder_id, stages.get(1).stage_id, 2, TaskTestSupport.COMPANY);
        view.await("onDestroyStageSuccess", 1);

        ProjectDetail saved = taskViewData.getProjectDetailById(project.folder_id).toBlocking().first();
        assertEquals(Arrays.asList("Waiting", "To do", "Done"), ProjectCreateTest.stageNames(saved));
        assertEquals("Waiting", ProjectBoardTest.stageOf(taskViewData, project, task.task_id));
        assertEquals(0, view.count("onModifyError"));
    }
}
