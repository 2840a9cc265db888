package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskListView;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * My tasks filtered by colour and tag: a tag is given to two tasks on the tag page, one of them is
 * coloured; the list of my tasks keeps the tagged ones, then only the tagged one of that colour.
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
        taskViewData.addTask(personal("Water the plants")).toBlocking().first();
        taskViewData.updateTaskColor(call.task_id, 4).toBlocking().first();

        TaskTestSupport.Recorder<ITaskTagView> tagView = TaskTestSupport.record(ITaskTagView.class);
        TaskTagPresenter tags = new TaskTagPresenter(taskViewData);
        tags.setView(tagView.view);
        tags.saveTags(invoice.task_id, Collections.singletonList(new TaskTagVM(null, "Money", "#4CAF50")));
        tagView.await("onTagsSaved", 1);
        tags.getTags();
        @SuppressWarnings("unchecked")
        List<TaskTagVM> known = (List<TaskTagVM>) tagView.await("renderTags", 1);
        assertEquals(1, known.size());
        tags.saveTags(call.task_id, known);
        tagView.await("onTagsSaved", 2);

        TaskTestSupport.Recorder<ITaskListView> view = TaskTestSupport.record(ITaskListView.class);
        TaskListPresenter<ITaskListView> list = new TaskListPresenter<>(taskViewData);
        list.setView(view.view);
        list.setQuery(6, -1, null, null, false, false);
        list.refresh();
        @SuppressWarnings("unchecked")
        List<Task> mine = (List<Task>) view.await("renderTasks", 1);
        assertEquals(3, mine.size());

        assertEquals(titles("Call the bank", "Send the invoice"), shown(mine, -1, known));
        assertEquals(titles("Call the bank"), shown(mine, 4, known));
        assertEquals(titles("Call the bank"), shown(mine, 4, null));
    }

    /** The rows TaskListFragment keeps for that colour and those tags. */
    private static List<String> shown(List<Task> tasks, int color, List<TaskTagVM> tags) {
        List<String> out = new ArrayList<>();
        for (Task t : tasks) {
            if (TaskListFragment.matches(t, color, tags)) {
                out.add(t.task_name);
            }
        }
        Collections.sort(out);
        return out;
    }

    private static List<String> titles(String... names) {
        List<String> out = new ArrayList<>();
        Collections.addAll(out, names);
        return out;
    }

    private static TaskCreateOptions personal(String title) {
        TaskCreateOptions options = new TaskCreateOptions();
        options.title = title;
        return options;
    }
}
