package com.lorbedor.presentation.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The messages tab's chat list: a message Bob writes to Alice puts his chat in her list (name and
 * last message, newest chat first); a tap opens that chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatListFragmentTest {

    private StubServer mServer;
    private ChatTestSupport.Peer mBob;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        ChatTestSupport.tearDown(mServer, mBob);
    }

    @Test
    public void aMessageFromBobListsHisChatAndATapOpensIt() throws Exception {
        final ApplicationComponent component = ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        mBob = ChatTestSupport.Peer.open(mServer, "bob@example.com", "bob12345");
        mBob.await("connected");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment list = Bundler.chatListFragment().create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        mBob.send("send_message", ChatTestSupport.textMessage(ChatTestSupport.ALICE, "Lunch at noon?"));
        final RecyclerView rv = (RecyclerView) list.getView().findViewById(R.id.rv_chat_list);
        ChatTestSupport.waitUntil(new ChatTestSupport.Condition() {
            @Override
            public boolean holds() {
                return rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0
                        && "Lunch at noon?".contentEquals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_session_msg)).getText());
            }
        });
        assertEquals("Bob Smith", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_session_name)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        Session opened = ChatActivityBundler.parse(next).mSession();
        assertEquals(ChatTestSupport.BOB, opened.id);
        assertTrue(component.socketManager().isConnected());
    }
}
