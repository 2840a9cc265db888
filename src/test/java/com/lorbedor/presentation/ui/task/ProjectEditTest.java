package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.ProjectDetailFragmentPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailFragmentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * A project's detail tab: it is shown, renamed, given a new description and handed to Alice; the
 * server has the new values.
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
        ProjectDetail created = taskViewData.addProject(TaskTestSupport.COMPANY, "Intranet", "Old text", null).toBlocking().first();

        TaskTestSupport.Recorder<IProjectDetailFragmentView> view = TaskTestSupport.record(IProjectDetailFragmentView.class);
        ProjectDetailFragmentPresenter presenter = new ProjectDetailFragmentPresenter(taskViewData, null);
        presenter.setView(view.view);
        presenter.getProjectDetailById(created.folder_id);
        ProjectDetail shown = (ProjectDetail) view.await("loadData", 1);
        assertEquals("Intranet", shown.folder_name);
        assertEquals(TaskTestSupport.DEMO, shown.charge_user.contactId);

        presenter.updateProjectDetail(null, "Intranet 2.0", created.folder_id, null, TaskTestSupport.COMPANY);
        assertEquals("Intranet 2.0", view.await("changedTitleSuccess", 1));
        presenter.updateProjectDescription(shown, "New text");
        view.await("renderDescription", 1);
        Contact alice = new Contact();
        alice.contactId = TaskTestSupport.ALICE;
        presenter.updateProjectCharger(alice, created.folder_id, TaskTestSupport.COMPANY);
        view.await("updateChargerSuccess", 1);

        ProjectDetail saved = taskViewData.getProjectDetailById(created.folder_id).toBlocking().first();
        assertEquals("Intranet 2.0", saved.folder_name);
        assertEquals("New text", saved.folder_description);
        assertEquals(TaskTestSupport.ALICE, saved.charge_user.contactId);
    }
}
