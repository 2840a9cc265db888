package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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

import java.util.Collections;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Jobs: publish a post and publish a vote from the feed's "+" (send types 1 and 5). Sending opens
 * the range page; the range picked there (the team group) is where the server files the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class PublishPostTest {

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

    /** Opens the composer of this type, writes the text and sends; the range page takes the team group. */
    private NewSendPostActivity compose(int sendType, String text, String... options) {
        NewSendPostActivity composer = Robolectric.buildActivity(NewSendPostActivity.class,
                Bundler.newSendPostActivity(sendType, null, null, AllPostActivity.class)
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) composer.findViewById(R.id.et_content)).setText(text);
        for (int i = 0; i < options.length; i++) {
            int index = i;
            PostTestSupport.waitUntil(() -> composer.findViewById(R.id.rv_vote_options) != null
                    && ((android.view.ViewGroup) composer.findViewById(R.id.rv_vote_options)).getChildCount() > index);
            ((android.view.ViewGroup) composer.findViewById(R.id.rv_vote_options)).getChildAt(i)
                    .<EditText>findViewById(R.id.etOptionTitle).setText(options[i]);
        }
        shadowOf(composer).clickMenuItem(R.id.menu_finish);

        Intent range = shadowOf(composer).getNextStartedActivity();
        assertEquals(SelectPostRangeActivity.class.getName(), range.getComponent().getClassName());
        SelectPostRangeActivity picker = Robolectric.buildActivity(SelectPostRangeActivity.class, range).setup().get();
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(picker, "Example Co") != null);
        PostTestSupport.click(PostTestSupport.findText(picker, "Example Co"));
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(picker, "Example Co team") != null);
        PostTestSupport.click(PostTestSupport.findText(picker, "Example Co team"));
        shadowOf(picker).clickMenuItem(R.id.action_confirm);
        PostTestSupport.waitUntil(composer::isFinishing);
        return composer;
    }

    private JsonObject groupPost(String text) throws Exception {
        return PostTestSupport.findPost(new PostTestSupport.Peer(mServer, "alice@example.com", "alice1234")
                .get("v1/post/get_group_posts", Collections.singletonMap("group_id", PostTestSupport.GROUP)), text);
    }

    @Test
    public void aPostGoesToTheChosenGroup() throws Exception {
        compose(1, "Release notes are ready");
        assertNotNull(groupPost("Release notes are ready"));
    }

    @Test
    public void aVoteGoesOutWithItsOptions() throws Exception {
        compose(5, "Where do we eat?", "Noodles", "Pizza");
        JsonObject vote = groupPost("Where do we eat?");
        assertNotNull(vote);
        assertEquals(vote.toString(), true, vote.toString().contains("Pizza"));
    }
}
