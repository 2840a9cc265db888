/*
 * Seeds a project with tasks and one attachment through TaskViewData, then checks the files tab of
 * the project's page and the task search that the page's menu opens. Five titles are added, three
 * of them containing "Venue". A sixth task, "Catering menu", gets an attachment described by a
 * JSON array holding a file id and a file name. The search screen is built from the intent the
 * menu started, and the test watches the item count of its RecyclerView.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;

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

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * From a project's page: its files (the attachments of its tasks) on the files tab, and its
 * menu's search of its tasks by keywords (two at a time).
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
        // The attachment JSON names the file "menu.pdf", which is the text the files tab must
        // show.
        taskViewData.addTaskAttachments(catering.task_id,
                "[{\"fileID\":\"m1\",\"originalFileName\":\"menu.pdf\"}]", null).toBlocking().first();

        // The project's page: its files tab lists the task's document.
        ProjectDetailActivity page = Robolectric.buildActivity(ProjectDetailActivity.class,
                Bundler.projectDetailActivity(project.folder_id).intent(RuntimeEnvironment.getApplication())).setup().get();
        TaskTestSupport.tap(page, 0, page.getString(R.string.task_project_tab_files));
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(page, "menu.pdf") != null);

        // Its menu's search: the tasks with "venue", the first page of two.
        shadowOf(page).clickMenuItem(R.id.menu_project_search);
        // getNextStartedActivity returns the intent that the search menu item started, and the
        // search screen is built from that intent.
        ProjectTaskListSearchActivity search = Robolectric.buildActivity(ProjectTaskListSearchActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_search_tasks);
        // Waiting for a non-empty list first lets the unfiltered listing arrive before the keyword
        // is typed, so the count checked later comes from the search.
        TaskTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) search.findViewById(R.id.et_search_keywords)).setText("venue");
        // Three titles contain "Venue" but a page holds two, so the expected count is 2. Requiring
        // "Catering" to be gone tells the filtered list apart from the earlier unfiltered one. The
        // keyword is lower case while the titles start with "Venue", so the search is expected to
        // ignore case.
        TaskTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 && TaskTestSupport.findText(search, "Catering") == null);
        // The first page is expected to include "Venue contract", the first venue task that was
        // added.
        assertNotNull(TaskTestSupport.findText(search, "Venue contract"));
    }
}
