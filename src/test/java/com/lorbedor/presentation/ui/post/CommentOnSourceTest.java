package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.task.TaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Job: comment on a task (send type 3, as the task detail opens it). The comment is filed as a
 * discussion of the task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class CommentOnSourceTest {

    private static final String TASK = "t0000000-0000-4000-8000-000000000099";
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        PostTestSupport.signInDemo(mServer);
    }

    @After
    public void tearDown() {
        PostTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void aTaskCommentIsFiledAsItsDiscussion() throws Exception {
        NewSendPostActivity composer = Robolectric.buildActivity(NewSendPostActivity.class,
                Bundler.newSendPostActivity(3, TASK, null, TaskDetailActivity.class)
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) composer.findViewById(R.id.et_content)).setText("Draft is attached");
        shadowOf(composer).clickMenuItem(R.id.menu_finish);
        PostTestSupport.waitUntil(composer::isFinishing);

        Map<String, String> query = new HashMap<>();
        query.put("sourceId", TASK);
        query.put("SourceType", "1");
        JsonObject list = new PostTestSupport.Peer(mServer, "demo@example.com", "demo1234")
                .get("v1/discussion/GetDiscussions", query).getAsJsonObject();
        assertEquals(list.toString(), 1, list.get("count").getAsInt());
        assertEquals(true, list.toString().contains("Draft is attached"));
    }
}
