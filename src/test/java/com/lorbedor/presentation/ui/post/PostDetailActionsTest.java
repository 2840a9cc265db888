/*
 * setUp signs the app in and has the same demo account publish a group post over HTTP, keeping the
 * post's id and the peer for later reads. The single test opens that post's detail page, taps like
 * and then favourite, and waits after each until the view reports selected. It then checks the
 * server's copy of the post, confirms the delete dialog, and expects the next server read to be
 * refused.
 */
package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * On the detail page of her own post Demo likes it, adds it to her favourites and deletes it;
 * the server keeps each change and the page closes after the delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class PostDetailActionsTest {

    private StubServer mServer;
    /**
     * The same account the app is signed in as, so is_like and is_favorite describe the user who
     * tapped.
     */
    private PostTestSupport.Peer mDemo;
    /**
     * Taken from add_post's data.post_id; the screen's intent and serverCopy both use it.
     */
    private String mPostId;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        PostTestSupport.signInDemo(mServer);
        mDemo = new PostTestSupport.Peer(mServer, "demo@example.com", "demo1234");
        Map<String, String> post = new HashMap<>();
        post.put("content", "Lunch moved to noon");
        post.put("group_ids", PostTestSupport.GROUP);
        mPostId = mDemo.post("v1/post/add_post", post).getAsJsonObject().get("post_id").getAsString();
    }

    @After
    public void tearDown() {
        PostTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    /**
     * Peer.call throws IOException when the envelope's success is false, which the test relies on
     * to detect the delete.
     */
    private JsonObject serverCopy() throws IOException {
        return mDemo.get("v1/post/get_post_detail", Collections.singletonMap("post_id", mPostId)).getAsJsonObject();
    }

    @Test
    public void likeFavouriteAndDeleteReachTheServer() throws Exception {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                Bundler.postDetailActivity(mPostId).intent(RuntimeEnvironment.getApplication())).setup().get();
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(detail, "Lunch moved to noon") != null);

        PostTestSupport.click(detail.findViewById(R.id.tv_post_like));
        PostTestSupport.waitUntil(() -> detail.findViewById(R.id.tv_post_like).isSelected());
        PostTestSupport.click(detail.findViewById(R.id.tv_post_collect));
        PostTestSupport.waitUntil(() -> detail.findViewById(R.id.tv_post_collect).isSelected());
        // Read only after both waits, so the server is checked once each button shows selected.
        JsonObject copy = serverCopy();
        assertTrue(copy.get("is_like").getAsBoolean());
        // Exactly 1: a fresh post with one like from this account.
        assertEquals(1, copy.get("like_count").getAsInt());
        assertTrue(copy.get("is_favorite").getAsBoolean());

        shadowOf(detail).clickMenuItem(R.id.action_delete_post);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        PostTestSupport.waitUntil(detail::isFinishing);
        try {
            // A normal return means the post is still there and falls through to fail; any
            // IOException counts as gone.
            serverCopy();
            fail("the post is still on the server");
        } catch (IOException expected) {
            // the server no longer has it
        }
    }
}
