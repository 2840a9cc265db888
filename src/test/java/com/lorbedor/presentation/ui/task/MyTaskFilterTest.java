/*
 * Builds three personal tasks and sets colour 3 on two of them. The tag Money is given to one
 * uncoloured task and one coloured task through the tag presenter, which is driven by a recording
 * view. The task home is then opened, and the filter drawer is tapped through colour red and tag
 * Money and confirmed. The test waits until the list drops the tasks that miss either condition.
 * Only the bank task has both, so it is the one expected to stay.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorbedor.R;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * My tasks filtered by colour and tag: a tag is given to two tasks on the tag page, two are
 * coloured red; on the task home's list of my tasks the filter drawer's colour and tag pages
 * leave only the red one with the tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyTaskFilterTest {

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
    public void myTasksAreFilteredByTagAndColour() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        Task invoice = taskViewData.addTask(personal("Send the invoice")).toBlocking().first();
        Task call = taskViewData.addTask(personal("Call the bank")).toBlocking().first();
        Task plants = taskViewData.addTask(personal("Water the plants")).toBlocking().first();
        // call and plants both get colour 3. That leaves invoice tagged without the colour and
        // plants coloured without the tag, so only call matches both filters.
        taskViewData.updateTaskColor(call.task_id, 3).toBlocking().first();
        taskViewData.updateTaskColor(plants.task_id, 3).toBlocking().first();

        TaskTestSupport.Recorder<ITaskTagView> tagView = TaskTestSupport.record(ITaskTagView.class);
        TaskTagPresenter tags = new TaskTagPresenter(taskViewData);
        tags.setView(tagView.view);
        // The new tag goes in as a TaskTagVM with null as its first argument. Awaiting onTagsSaved
        // keeps getTags from running before this save is handled.
        tags.saveTags(invoice.task_id, Collections.singletonList(new TaskTagVM(null, "Money", "#4CAF50")));
        tagView.await("onTagsSaved", 1);
        // The tags are read back, and the second save reuses the list the presenter rendered
        // instead of building a new TaskTagVM. The size check confirms that only the Money tag
        // exists.
        tags.getTags();
        @SuppressWarnings("unchecked")
        List<TaskTagVM> known = (List<TaskTagVM>) tagView.await("renderTags", 1);
        assertEquals(1, known.size());
        tags.saveTags(call.task_id, known);
        // The count is 2 because onTagsSaved was already called once for the invoice.
        tagView.await("onTagsSaved", 2);

        // My tasks on the task home, then the drawer: colour red, tag "Money".
        TaskActivity home = Robolectric.buildActivity(TaskActivity.class,
                Bundler.taskActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        // Waiting for one title and then asserting another shows that the unfiltered list has
        // loaded before any filter is set.
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(home, "Water the plants") != null);
        assertNotNull(TaskTestSupport.findText(home, "Send the invoice"));
        // The taps follow the drawer's order: open it, open the colour page and pick red, open the
        // tag page and pick Money, go back, then confirm.
        TaskTestSupport.tap(home, R.id.tv_task_list_filter, null);
        TaskTestSupport.tap(home, 0, home.getString(R.string.task_filter_any_color));
        TaskTestSupport.tap(home, 0, home.getString(R.string.red));
        TaskTestSupport.tap(home, 0, home.getString(R.string.task_filter_any_tag));
        TaskTestSupport.tap(home, 0, "Money");
        TaskTestSupport.tap(home, R.id.iv_back, null);
        TaskTestSupport.tap(home, R.id.btn_filter_confirm, home.getString(R.string.confirm));

        // The invoice disappearing marks that the filter has applied. After that the bank task
        // must remain and the plants task must be gone.
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findText(home, "Send the invoice") == null);
        assertNotNull(TaskTestSupport.findText(home, "Call the bank"));
        assertNull(TaskTestSupport.findText(home, "Water the plants"));
    }

    /**
     * Sets only a title and passes no project, leaving the other options at their defaults.
     */
    private static TaskCreateOptions personal(String title) {
        TaskCreateOptions options = new TaskCreateOptions();
        options.title = title;
        return options;
    }
}
