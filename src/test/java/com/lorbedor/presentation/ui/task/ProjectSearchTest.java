package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.vm.ProjectFileVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.impl.ProjectFilePresenter;
import com.lorbedor.presentation.ui.task.presenter.impl.ProjectTaskListSearchPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectFileView;
import com.lorbedor.presentation.ui.task.view.IProjectTaskListSearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * Searching a project's tasks by keywords, two at a time with "more", and the project's files
 * (the attachments of its tasks).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProjectSearchTest {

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
    public void tasksAreFoundPageByPageAndTheProjectFilesAreListed() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Conference", "", null).toBlocking().first();
        for (String title : new String[]{"Venue contract", "Catering", "Venue floor plan", "Speakers", "Venue parking"}) {
            taskViewData.addTask(TaskEditTest.options(title, project)).toBlocking().first();
        }
        Task catering = taskViewData.addTask(TaskEditTest.options("Catering menu", project)).toBlocking().first();
        taskViewData.addTaskAttachments(catering.task_id,
                "[{\"fileID\":\"m1\",\"originalFileName\":\"menu.pdf\"}]", null).toBlocking().first();

        TaskTestSupport.Recorder<IProjectTaskListSearchView> view = TaskTestSupport.record(IProjectTaskListSearchView.class);
        ProjectTaskListSearchPresenter<IProjectTaskListSearchView> search = new ProjectTaskListSearchPresenter<>(taskViewData);
        search.setView(view.view);
        search.init(project.folder_id, TaskTestSupport.COMPANY);
        search.getTasks(false, "venue");
        view.await("loadData", 1);
        assertEquals(2, ((List<?>) view.last("loadData")[0]).size());
        assertEquals(true, view.last("loadData")[1]);
        search.getTasks(true, "venue");
        view.await("loadData", 2);
        @SuppressWarnings("unchecked")
        List<Task> found = (List<Task>) view.last("loadData")[0];
        List<String> titles = new ArrayList<>();
        for (Task t : found) {
            titles.add(t.task_name);
        }
        Collections.sort(titles);
        assertEquals(Arrays.asList("Venue contract", "Venue floor plan", "Venue parking"), titles);

        TaskTestSupport.Recorder<IProjectFileView> files = TaskTestSupport.record(IProjectFileView.class);
        ProjectFilePresenter<IProjectFileView> filePresenter = new ProjectFilePresenter<>(taskViewData);
        filePresenter.setView(files.view);
        filePresenter.setFolderId(project.folder_id);
        filePresenter.refresh();
        @SuppressWarnings("unchecked")
        List<ProjectFileVM> shown = (List<ProjectFileVM>) files.await("renderData", 1);
        assertEquals(1, shown.size());
        assertEquals("menu.pdf", shown.get(0).getData().file_name);
        assertTrue((Boolean) files.last("renderData")[1]);
    }
}
