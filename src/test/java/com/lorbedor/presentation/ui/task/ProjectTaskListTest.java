package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.event.EventProjectFilter;
import com.lorbedor.presentation.ui.task.presenter.ProjectDetailTaskFragmentPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailTaskFragmentView;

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
 * A project's task list by stage: unfinished tasks under their stages; filtered by a colour; and
 * the finished ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProjectTaskListTest {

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
    public void tasksAreListedByStageAndFiltered() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Garden", "", "tpl-kanban").toBlocking().first();
        Task seeds = taskViewData.addTask(TaskEditTest.options("Buy seeds", project)).toBlocking().first();
        taskViewData.updateTaskColor(seeds.task_id, 2).toBlocking().first();
        Task fence = taskViewData.addTask(TaskEditTest.options("Fix the fence", project)).toBlocking().first();
        taskViewData.updateTaskStage(project.folder_id, project.stages.get(1).stage_id, fence.task_id, TaskTestSupport.COMPANY)
                .toBlocking().lastOrDefault(null);
        Task mow = taskViewData.addTask(TaskEditTest.options("Mow", project)).toBlocking().first();
        taskViewData.updateTaskColor(mow.task_id, 2).toBlocking().first();
        taskViewData.updateTaskStatus(mow.task_id, 1).toBlocking().first();

        TaskTestSupport.Recorder<IProjectDetailTaskFragmentView> view = TaskTestSupport.record(IProjectDetailTaskFragmentView.class);
        ProjectDetailTaskFragmentPresenter<IProjectDetailTaskFragmentView> presenter = new ProjectDetailTaskFragmentPresenter<>(taskViewData);
        presenter.setView(view.view);
        presenter.init(project.folder_id, TaskTestSupport.COMPANY);
        presenter.getTasks();
        assertEquals(Arrays.asList("To do: Buy seeds", "Doing: Fix the fence"), byStage((ProjectDetail) view.await("loadData", 1)));

        EventProjectFilter colour = new EventProjectFilter(EventProjectFilter.TYPE_COLOR);
        colour.color = 2;
        presenter.onEventProjectFilter(colour);
        assertEquals(Arrays.asList("To do: Buy seeds"), byStage((ProjectDetail) view.await("loadData", 2)));

        presenter.onEventProjectFilter(new EventProjectFilter(EventProjectFilter.TYPE_FINISH));
        assertEquals(Arrays.asList("To do: Mow"), byStage((ProjectDetail) view.await("loadData", 3)));
    }

    private static List<String> byStage(ProjectDetail detail) {
        List<String> out = new ArrayList<>();
        for (ProjectBoard stage : detail.stages) {
            if (stage.tasks != null) {
                for (Task t : stage.tasks) {
                    out.add(stage.stage_name + ": " + t.task_name);
                }
            }
        }
        return out;
    }
}
