/*
 * Checks ChatHistoryActivity against StubServer. Bob sends Alice three texts, each awaited before
 * the next, so the server holds them in order. The test waits until Alice's local data source has
 * stored a session for Bob. It opens the history with that session, then polls the pager
 * fragment's adapter until it holds three messages. It checks their order, the page label and that
 * each row shows its message text.
 */
package com.lorbedor.presentation.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * A chat's history page by page: three messages Bob wrote to Alice are read back from the server,
 * newest at the bottom of the list, on the one page there is, each row showing just its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatHistoryTest {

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
    public void theHistoryShowsTheChatsMessagesOnItsPage() throws Exception {
        final ApplicationComponent component = ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        mBob = ChatTestSupport.Peer.open(mServer, "bob@example.com", "bob12345");
        mBob.await("connected");
        for (String text : new String[]{"one", "two", "three"}) {
            mBob.send("send_message", ChatTestSupport.textMessage(ChatTestSupport.ALICE, text));
            mBob.await("message_sent");
        }

        // The session is stored after Alice's app receives Bob's messages, and this happens
        // asynchronously, so the test polls before reading it.
        ChatTestSupport.waitUntil(() -> component.chatDataSource().getSessionFromLocal(ChatTestSupport.BOB) != null);
        Session session = component.chatDataSource().getSessionFromLocal(ChatTestSupport.BOB);
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class,
                Bundler.chatHistoryActivity(session).intent(RuntimeEnvironment.getApplication())).setup().get();
        final ChatHistoryPagerFragment pager = (ChatHistoryPagerFragment) history.getSupportFragmentManager()
                .findFragmentById(R.id.fl_chat_fragment_container);
        ChatTestSupport.waitUntil(new ChatTestSupport.Condition() {
            @Override
            public boolean holds() {
                // The history loads from the server after launch, so the adapter is polled until
                // all three messages are in.
                return pager.getAdapter().getData().size() == 3;
            }
        });
        List<SessionMsgEntity> shown = pager.getAdapter().getData();
        // Index 0 holds "three" and index 2 holds "one", so the adapter data is newest first. The
        // page label "1/1" means three messages fit on one page.
        assertEquals("three", shown.get(0).msg.con);
        assertEquals("one", shown.get(2).msg.con);
        assertEquals("1/1", ((TextView) pager.getView().findViewById(R.id.tv_page_info)).getText().toString());
        // Each row shows its message and no other label.
        final RecyclerView rv = pager.getView().findViewById(R.id.rv);
        ChatTestSupport.waitUntil(() -> rv.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(rv.getChildAt(i).findViewById(R.id.tv_msg).isShown());
            // findViewById returns null only when the row has no view with that id at all, not
            // when it is merely hidden.
            assertNull(rv.getChildAt(i).findViewById(R.id.chat_tv_xiaomi));
        }
    }
}
