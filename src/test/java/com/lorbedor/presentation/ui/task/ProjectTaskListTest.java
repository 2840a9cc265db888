/*
 * Checks the stage-grouped task list on a project's page, reached the way a user reaches it: task
 * home, then Projects, then the company, then the project. Three tasks are seeded through
 * TaskViewData. "Buy seeds" gets colour 2, "Fix the fence" is moved to the second stage, and "Mow"
 * gets colour 2 and status 1. Each page is built from the intent the previous page started. rows
 * reads what the list shows, so stage headers and task titles can be compared in order before and
 * after the filter drawer is used.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * A project's task list by stage, on the project's page as the company's project list (task home,
 * Projects) opens it: unfinished tasks under their stages; from the filter drawer, those of a
 * colour; and the finished ones.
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
        // stages.get(1) is the second stage, which is "Doing" in the rows asserted below.
        // lastOrDefault(null) waits for the call to complete and accepts a call that emits
        // nothing, where first() would fail.
        taskViewData.updateTaskStage(project.folder_id, project.stages.get(1).stage_id, fence.task_id, TaskTestSupport.COMPANY)
                .toBlocking().lastOrDefault(null);
        Task mow = taskViewData.addTask(TaskEditTest.options("Mow", project)).toBlocking().first();
        taskViewData.updateTaskColor(mow.task_id, 2).toBlocking().first();
        // "Mow" never appears in the first listing and shows up only under the finished filter, so
        // status 1 is expected to place it among the finished tasks.
        taskViewData.updateTaskStatus(mow.task_id, 1).toBlocking().first();

        // The home keeps the user's organisations, which the Projects page lists.
        new CompanyViewData(component.companyRepository(), component.companyDataSource()).refreshCompanies().toBlocking().first();
        // Task home, Projects, the company's projects: the project's page opens on its task list, by stage.
        TaskActivity home = Robolectric.buildActivity(TaskActivity.class,
                Bundler.taskActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        TaskTestSupport.tap(home, 0, home.getString(R.string.task_projects));
        TaskTestSupport.tap(home, R.id.tv_row_title, "Example Co");
        ProjectOfCompanyActivity company;
        // The block holds the server state's monitor while the company activity is built and the
        // main looper runs for 100 ms. After the block ends, "Garden" must still be found and
        // tapped.
        synchronized (mServer.getState()) {
            // The list draws before the server answers, as on a slow network.
            company = Robolectric.buildActivity(ProjectOfCompanyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            // idleFor advances Robolectric's main-looper clock by 100 ms and runs the tasks that
            // fall due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        TaskTestSupport.tap(company, 0, "Garden");
        ProjectDetailActivity screen = Robolectric.buildActivity(ProjectDetailActivity.class,
                shadowOf(company).getNextStartedActivity()).setup().get();
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Fix the fence") != null);
        // Headers and titles interleave in screen order. "Buy seeds" sits under "To do" and "Fix
        // the fence" under "Doing", "Done" is empty, and the finished "Mow" is absent.
        assertEquals(Arrays.asList("To do", "Buy seeds", "Doing", "Fix the fence", "Done"), rows(screen));

        shadowOf(screen).clickMenuItem(R.id.menu_filter);
        TaskTestSupport.tap(screen, 0, screen.getString(R.string.task_color));
        TaskTestSupport.tap(screen, 0, screen.getString(R.string.purple));
        // Under the purple filter only "Buy seeds", whose colour was set to 2, remains. "Fix the
        // fence", which has no colour set, drops out, while all three headers stay.
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Fix the fence") == null);
        assertEquals(Arrays.asList("To do", "Buy seeds", "Doing", "Done"), rows(screen));

        shadowOf(screen).clickMenuItem(R.id.menu_filter);
        // The finished filter switches the list to "Mow", and "Buy seeds" is no longer in it.
        TaskTestSupport.tap(screen, 0, screen.getString(R.string.finished));
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(screen, "Mow") != null);
        assertEquals(Arrays.asList("To do", "Mow", "Doing", "Done"), rows(screen));
    }

    /** The stage and task titles the list shows, top to bottom. */
    private static List<String> rows(ProjectDetailActivity screen) {
        // Only the children the RecyclerView has laid out are read, not every item in the adapter.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_frag_task_project_list_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_stage_name);
            // A row is either a stage header with tv_stage_name or a task row with tv_task_title.
            // The header id is tried first.
            title = title != null ? title : (TextView) list.getChildAt(i).findViewById(R.id.tv_task_title);
            // Views that are hidden or have zero width are skipped, so rows that are in the layout
            // but not visible do not count.
            if (title.isShown() && title.getWidth() > 0) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }
}
