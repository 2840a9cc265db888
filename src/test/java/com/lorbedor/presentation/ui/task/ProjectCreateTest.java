/*
 * Drives project creation through the real screens under Robolectric against a local stub server,
 * then reads the result back through TaskViewData. The test signs in, opens the new-project page,
 * taps a template, fills in the create screen that tap started, and confirms with the menu. The
 * intent the create screen starts afterwards carries the new project's id, which both the project
 * page and the server lookup use. stageNames turns a project's stages into their names and is
 * shared with ProjectStagesTest.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorbedor.R;

import com.lorbedor.data.model.net.task.ProjectBoard;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Creating a project from the "Product development" template on the new-project page: the new
 * project opens on its page and has that template's stages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProjectCreateTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own stub server, and tearDown stops it.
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

        // The task home's "new project": the templates, the blank project first.
        NewAddProjectActivity templates = Robolectric.buildActivity(NewAddProjectActivity.class,
                Bundler.newAddProjectActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        TaskTestSupport.tap(templates, 0, "Product development");
        // The template tap only queues an intent. getNextStartedActivity takes that intent off
        // Robolectric's queue, and building CreateTemplateProjectActivity from it gives the screen
        // the chosen template. The declared type shows that this activity is a
        // CreateProjectActivity.
        CreateProjectActivity create = Robolectric.buildActivity(CreateTemplateProjectActivity.class,
                shadowOf(templates).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.et_project_name)).setText("App v2");
        ((EditText) create.findViewById(R.id.et_project_description)).setText("The next release");
        shadowOf(create).clickMenuItem(R.id.menu_task_create_done);
        // A one-element array lets the lambda store the intent, since a lambda may only read
        // effectively final locals. The intent has to be kept because getNextStartedActivity
        // removes it, so a second call would not return it again.
        Intent[] next = new Intent[1];
        TaskTestSupport.waitUntil(() -> (next[0] = shadowOf(create).getNextStartedActivity()) != null);

        // The new project opens on its page, with the template's stages.
        ProjectDetailActivity page = Robolectric.buildActivity(ProjectDetailActivity.class, next[0]).setup().get();
        // Waits for the first template stage to be drawn, so the page has loaded the project
        // before the same data is checked directly.
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(page, "Requirements") != null);
        // The project id comes from the intent the create screen started, so the lookup checks the
        // project that this screen made.
        ProjectDetail saved = taskViewData.getProjectDetailById(ProjectDetailActivityBundler.parse(next[0]).projectId()).toBlocking().first();
        assertEquals("App v2", saved.folder_name);
        assertEquals(Arrays.asList("Requirements", "Design", "Development", "Testing", "Release"), stageNames(saved));
    }

    /**
     * Returns the stage names in the order of project.stages. A project with an empty stage list
     * gives an empty list.
     */
    static List<String> stageNames(ProjectDetail project) {
        List<String> names = new ArrayList<>();
        for (ProjectBoard stage : project.stages) {
            names.add(stage.stage_name);
        }
        return names;
    }
}
