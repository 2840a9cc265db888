package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.GroupCreateActivity;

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
 * Browsing the feed with filters. The feed (opened as the cooperation page opens it) shows a
 * new user the module's guide; in the filter drawer "My posts" followed by confirm, and once the
 * guide is left the feed lists only the user's own post, its time in the phone's clock (UTC here; the
 * server writes GMT+8) there and on the page it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class AllPostActivityTest {

    private StubServer mServer;
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        PostTestSupport.signInDemo(mServer);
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
        TimeZone.setDefault(mZone);
    }

    @Test
    public void theFeedListsPostsAndTheDrawerFiltersThem() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // New to the module: the guide shows, and the menu's filter opens the drawer's pages.
        AllPostActivity activity = Robolectric.buildActivity(AllPostActivity.class,
                Bundler.allPostActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        PostTestSupport.waitUntil(() -> PostTestSupport.drawn(activity) && drawer.isDrawerOpen(GravityCompat.END)
                && PostTestSupport.findText(activity, activity.getString(R.string.post_filter_mine)) != null);
        PostTestSupport.click(activity.findViewById(R.id.chb_post_filter_mine));
        PostTestSupport.click(activity.findViewById(R.id.tv_post_filter_confirm));
        PostTestSupport.waitUntil(() -> PostTestSupport.drawn(activity) && !drawer.isDrawerVisible(GravityCompat.END));

        // The guide's way out: a group is created, and the feed shows only the user's own post.
        activity.findViewById(R.id.btn_content_guide_create).performClick();
        Intent[] next = new Intent[1];
        PostTestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class, next[0]).setup().get();
        ((EditText) create.findViewById(R.id.et_group_name)).setText("Lunch club");
        shadowOf(create).clickMenuItem(R.id.menu_finish);
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(activity, "Team lunch on Friday") != null);
        assertNull(PostTestSupport.findText(activity, "Quarterly numbers are in"));
        PostTestSupport.assertPhoneTime(activity.findViewById(R.id.tv_post_time));
        PostTestSupport.click(activity.findViewById(R.id.tv_post_time));
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(detail, "Team lunch on Friday") != null);
        PostTestSupport.assertPhoneTime(detail.findViewById(R.id.tv_post_time));
    }
}
