/*
 * setUp signs the app in and has a second account post to the group, keeping the post's id. The
 * test switches to UTC and opens the detail page. It builds the composer straight from a bundler
 * intent for that post, sends, and waits for the reply and its time to appear on the still-open
 * detail page. tearDown stops the server and restores the machine's zone.
 */
package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorbedor.R;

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
import java.util.TimeZone;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Reading a post and replying to it. The detail page shows Alice's post; its reply action opens the
 * composer (send type 2) and the sent reply shows on the detail page, its time in the phone's clock
 * (UTC here; the server writes GMT+8).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class PostDetailTest {

    private StubServer mServer;
    private String mPostId;
    /**
     * Read when the instance is created, before the test switches to UTC.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        PostTestSupport.signInDemo(mServer);
        Map<String, String> post = new HashMap<>();
        post.put("content", "Who has the projector key?");
        post.put("group_ids", PostTestSupport.GROUP);
        mPostId = new PostTestSupport.Peer(mServer, "alice@example.com", "alice1234")
                .post("v1/post/add_post", post).getAsJsonObject().get("post_id").getAsString();
    }

    @After
    public void tearDown() {
        PostTestSupport.component().globalEntity().reset();
        mServer.stop();
        TimeZone.setDefault(mZone);
    }

    @Test
    public void aReplySentFromTheDetailShowsThere() throws Exception {
        // Set before the detail page exists; assertPhoneTime parses the shown text in the default
        // zone, so display and check agree.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                Bundler.postDetailActivity(mPostId).intent(RuntimeEnvironment.getApplication())).setup().get();
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(detail, "Who has the projector key?") != null);

        // The composer is built from its own intent rather than by clicking the detail page's
        // reply action, with send type 2 and the post id.
        NewSendPostActivity composer = Robolectric.buildActivity(NewSendPostActivity.class,
                Bundler.newSendPostActivity(2, mPostId, null, PostDetailActivity.class)
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) composer.findViewById(R.id.et_content)).setText("I have it");
        shadowOf(composer).clickMenuItem(R.id.menu_finish);
        PostTestSupport.waitUntil(composer::isFinishing);

        // The detail page is never paused or resumed here, so the reply must reach it while it
        // stays open.
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(detail, "I have it") != null);
        // The original post must still be shown alongside the reply.
        assertNotNull(PostTestSupport.findText(detail, "Who has the projector key?"));
        // findViewById returns the first tv_post_reply_time in the window, so this is the first
        // reply's time.
        PostTestSupport.assertPhoneTime(detail.findViewById(R.id.tv_post_reply_time));
    }
}
