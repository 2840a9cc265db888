/*
 * Fills in the title and description of TaskCreateActivity, confirms with its done menu item, and
 * follows the intent the screen then starts. That intent must name TaskDetailActivity. The task id
 * parsed from it is used to read the saved task back through TaskViewData and compare its name and
 * description with what was typed.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorbedor.R;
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

/** Creating a task from the task home's "add task" menu; the new task opens in its detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskCreateScreenTest {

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
    public void theCreateScreenSavesTheTaskAndOpensIt() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        final TaskCreateActivity screen = Robolectric.buildActivity(TaskCreateActivity.class,
                Bundler.taskCreateActivity(1, TaskActivity.class, null).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        ((EditText) screen.findViewById(R.id.et_task_title)).setText("Order the printer paper");
        ((EditText) screen.findViewById(R.id.et_task_description)).setText("Two boxes");
        shadowOf(screen).clickMenuItem(R.id.menu_task_create_done);
        // A one-element array lets the lambda store the intent it took. getNextStartedActivity
        // removes the intent from the queue, so it must be kept rather than fetched again.
        final Intent[] next = new Intent[1];
        TaskTestSupport.waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);

        assertEquals(TaskDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // Reading the id from the started intent ties the check to the task that this screen
        // created.
        String taskId = TaskDetailActivityBundler.parse(next[0]).mTaskId();
        com.lorbedor.data.model.local.Task saved = TaskTestSupport.taskViewData(component).getTaskDetail(taskId).toBlocking().first();
        assertEquals("Order the printer paper", saved.task_name);
        assertEquals("Two boxes", saved.des);
    }
}
