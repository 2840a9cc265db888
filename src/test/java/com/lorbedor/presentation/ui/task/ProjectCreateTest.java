package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.ProjectCreatePresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectTemplateListPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectCreateView;
import com.lorbedor.presentation.ui.task.view.IProjectTemplateListView;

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
 * Creating a project: the template list starts with the blank project; a blank project gets one
 * stage, one made from the "Product development" template gets that template's stages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProjectCreateTest {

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
    public void aBlankProjectAndOneFromATemplateAreCreated() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);

        TaskTestSupport.Recorder<IProjectTemplateListView> templates = TaskTestSupport.record(IProjectTemplateListView.class);
        ProjectTemplateListPresenter listPresenter = new ProjectTemplateListPresenter(taskViewData);
        listPresenter.setView(templates.view);
        listPresenter.getTemplates(null);
        @SuppressWarnings("unchecked")
        List<ProjectTemplate> list = (List<ProjectTemplate>) templates.await("loadData", 1);
        assertNull(list.get(0).templateId);
        ProjectTemplate product = null;
        for (ProjectTemplate t : list) {
            if ("Product development".equals(t.templateName)) {
                product = t;
            }
        }

        TaskTestSupport.Recorder<IProjectCreateView> view = TaskTestSupport.record(IProjectCreateView.class);
        ProjectCreatePresenter<IProjectCreateView> presenter = new ProjectCreatePresenter<>(taskViewData, null);
        presenter.setView(view.view);
        presenter.createProject(TaskTestSupport.COMPANY, "Notes", "", list.get(0).templateId);
        ProjectDetail blank = (ProjectDetail) view.await("onProjectCreated", 1);
        presenter.createProject(TaskTestSupport.COMPANY, "App v2", "The next release", product.templateId);
        ProjectDetail fromTemplate = (ProjectDetail) view.await("onProjectCreated", 2);

        assertEquals(Arrays.asList("To do"), stageNames(taskViewData.getProjectDetailById(blank.folder_id).toBlocking().first()));
        ProjectDetail saved = taskViewData.getProjectDetailById(fromTemplate.folder_id).toBlocking().first();
        assertEquals("App v2", saved.folder_name);
        assertEquals(Arrays.asList("Requirements", "Design", "Development", "Testing", "Release"), stageNames(saved));
    }

    static List<String> stageNames(ProjectDetail project) {
        List<String> names = new ArrayList<>();
        for (ProjectBoard stage : project.stages) {
            names.add(stage.stage_name);
        }
        return names;
    }
}
