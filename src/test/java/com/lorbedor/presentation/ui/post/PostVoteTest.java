/*
 * Checks that a vote post whose deadline has passed shows as ended on the detail screen. The test
 * sets the device default time zone to UTC and signs in through the stub server. A second
 * signed-in peer then publishes the vote, with the deadline written in the server's zone. The test
 * opens the detail activity for the returned post id and waits for the option rows to render.
 * tearDown puts the saved zone back and resets the shared global entity, so later tests start from
 * a known state.
 */
package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.lorbedor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import in.workarounds.bundler.Bundler;
import stubserver.State;
import stubserver.StubServer;

/**
 * Voting on a post. Alice's vote that ended an hour ago (the phone on UTC, the server on GMT+8)
 * reads as ended on its detail page: its end in the phone's time, its options with their counts and
 * no vote button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class PostVoteTest {

    private StubServer mServer;
    /**
     * Captured when the test object is built, before the test changes the default, so tearDown can
     * restore the JVM-wide zone that later tests in the same run would otherwise inherit as UTC.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @After
    public void tearDown() {
        PostTestSupport.component().globalEntity().reset();
        mServer.stop();
        TimeZone.setDefault(mZone);
    }

    @Test
    public void aVoteThatEndedShowsItsCounts() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        mServer = StubServer.start(0);
        PostTestSupport.signInDemo(mServer);
        // One hour before now, so the deadline has already passed when the post is created.
        Date ended = new Date(System.currentTimeMillis() - 3600 * 1000L);
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The deadline string carries no zone of its own, so it is formatted in the server's zone;
        // the app must convert it back for the text checked below to match.
        server.setTimeZone(State.ZONE);
        Map<String, String> vote = new HashMap<>();
        vote.put("content", "Where do we eat?");
        vote.put("group_ids", PostTestSupport.GROUP);
        // Each option title is followed by the [Option] marker, so two titles give two markers.
        vote.put("options", "Noodles[Option]Pizza[Option]");
        vote.put("deadline", server.format(ended));
        String postId = new PostTestSupport.Peer(mServer, "alice@example.com", "alice1234")
                .post("v1/post/add_vote_post", vote).getAsJsonObject().get("post_id").getAsString();

        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                Bundler.postDetailActivity(postId).intent(RuntimeEnvironment.getApplication())).setup().get();
        // Waiting for the first option row means the detail has loaded; its count is 0 because
        // nobody voted.
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(detail, "Noodles (0)") != null);
        // The expected end is the same instant formatted in the default zone (UTC here), so this
        // matches only if the server-zone deadline is shown in the device's zone.
        assertNotNull(PostTestSupport.findText(detail, "Pick up to 1 · 0 voted · ends "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(ended)));
        assertFalse(detail.findViewById(R.id.tv_post_vote).isShown());
    }
}
