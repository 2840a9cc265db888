package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Job: browse the feed with filters. The feed (opened as the cooperation page opens it) lists the
 * posts the user may see; in the filter drawer "My posts" followed by confirm leaves only the
 * user's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class AllPostActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        PostTestSupport.signInDemo(mServer);
        // The user has been through the module's guide before.
        PostTestSupport.component().preferenceManager().uPut("onboard_group_created", true);
        Map<String, String> alicePost = new HashMap<>();
        alicePost.put("content", "Quarterly numbers are in");
        alicePost.put("project_ids", PostTestSupport.COMPANY);
        new PostTestSupport.Peer(mServer, "alice@example.com", "alice1234").post("v1/post/add_post", alicePost);
        Map<String, String> demoPost = new HashMap<>();
        demoPost.put("content", "Team lunch on Friday");
        demoPost.put("group_ids", PostTestSupport.GROUP);
        new PostTestSupport.Peer(mServer, "demo@example.com", "demo1234").post("v1/post/add_post", demoPost);
    }

    @After
    public void tearDown() {
        PostTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void theFeedListsPostsAndTheDrawerFiltersThem() {
        AllPostActivity activity = Robolectric.buildActivity(AllPostActivity.class,
                Bundler.allPostActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(activity, "Quarterly numbers are in") != null
                && PostTestSupport.findText(activity, "Team lunch on Friday") != null);

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.END);
        PostTestSupport.waitUntil(() -> PostTestSupport.drawn(activity) && drawer.isDrawerOpen(GravityCompat.END)
                && activity.findViewById(R.id.chb_post_filter_mine) != null);
        PostTestSupport.click(activity.findViewById(R.id.chb_post_filter_mine));
        PostTestSupport.click(activity.findViewById(R.id.tv_post_filter_confirm));

        PostTestSupport.waitUntil(() -> PostTestSupport.drawn(activity) && !drawer.isDrawerVisible(GravityCompat.END)
                && PostTestSupport.findText(activity, "Quarterly numbers are in") == null);
        assertNotNull(PostTestSupport.findText(activity, "Team lunch on Friday"));
        assertNull(PostTestSupport.findText(activity, "Quarterly numbers are in"));
    }
}
