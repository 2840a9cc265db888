package com.lorbedor.presentation.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import stubserver.StubServer;

/**
 * The home's Message tab: a message Bob wrote to Alice before she signed in puts his chat in her
 * list (name, last message and its time) and an unread count on the home's Message badge; the
 * team group, quiet since it was made, shows that day too; a tap opens that chat. The tab's address
 * book page is drawn too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatListFragmentTest {

    private StubServer mServer;
    private ChatTestSupport.Peer mBob;
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        ChatTestSupport.tearDown(mServer, mBob);
        TimeZone.setDefault(mZone);
    }

    @Test
    public void aMessageFromBobListsHisChatAndATapOpensIt() throws Exception {
        mBob = ChatTestSupport.Peer.open(mServer, "bob@example.com", "bob12345");
        mBob.await("connected");
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String sentFrom = clock.format(new Date());
        mBob.send("send_message", ChatTestSupport.textMessage(ChatTestSupport.ALICE, "Lunch at noon?"));
        mBob.await("message_sent");
        String sentBy = clock.format(new Date());
        final ApplicationComponent component = ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        final NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class,
                Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        ChatTestSupport.waitUntil(() -> home.findViewById(R.id.rv_chat_list) != null);
        final RecyclerView rv = home.findViewById(R.id.rv_chat_list);
        ChatTestSupport.waitUntil(() -> rv.getChildCount() > 0
                && "Lunch at noon?".contentEquals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_session_msg)).getText()));
        assertTrue("the list is drawn", rv.isShown() && rv.getHeight() > rv.getChildAt(0).getHeight());
        assertEquals("Bob Smith", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_session_name)).getText().toString());
        // It shows when Bob sent it, on the phone's clock.
        String time = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_session_time)).getText().toString();
        assertTrue(time, time.equals(sentFrom) || time.equals(sentBy));
        // The team group (made 2024-01-10 12:00 server time) shows its day as well.
        assertEquals("Example Co team", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_session_name)).getText().toString());
        TextView groupTime = rv.getChildAt(1).findViewById(R.id.tv_session_time);
        assertTrue(groupTime.isShown());
        assertEquals("2024-01-10 04:00", groupTime.getText().toString());

        // The home's Message entry counts the unread chat.
        final BottomNavigationView nav = home.findViewById(R.id.bnv_home);
        ChatTestSupport.waitUntil(() -> nav.getBadge(nav.getMenu().getItem(0).getItemId()) != null);
        BadgeDrawable badge = nav.getBadge(nav.getMenu().getItem(0).getItemId());
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());

        rv.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        Session opened = ChatActivityBundler.parse(next).mSession();
        assertEquals(ChatTestSupport.BOB, opened.id);
        assertTrue(component.socketManager().isConnected());

        // The tab's second page, the address book, is drawn.
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        final RecyclerView contacts = home.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        ChatTestSupport.waitUntil(() -> contacts.getChildCount() > 0);
        assertTrue(contacts.isShown() && contacts.getHeight() > 0);
    }
}
