package com.lorbedor.presentation.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Two accounts on stubs/server exchange a message: Alice, signed in on the app, writes to Bob in
 * the chat screen; Bob (on the chat socket) gets it, answers, and the answer shows in Alice's chat
 * and is stored as the chat's last message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatExchangeTest {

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
    public void aliceAndBobExchangeAMessage() throws Exception {
        final ApplicationComponent component = ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        mBob = ChatTestSupport.Peer.open(mServer, "bob@example.com", "bob12345");
        mBob.await("connected");

        Session session = new Session();
        session.id = ChatTestSupport.BOB;
        session.type = Session.TYPE_USER;
        session.name = "Bob Smith";
        session.avatar = "";
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                Bundler.chatActivity(session).intent(RuntimeEnvironment.getApplication())).setup();
        final ChatFragment chat = (ChatFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        assertNotNull(chat);
        // The chat has read its (empty) history from the server.
        ChatTestSupport.waitUntil(new ChatTestSupport.Condition() {
            @Override
            public boolean holds() {
                return !chat.mPresenter.hasMoreData();
            }
        });

        // Alice writes in the chat.
        assertTrue(chat.onSend("Hello Bob", null, null));
        JsonObject received = mBob.await("new_user_message");
        assertEquals(ChatTestSupport.ALICE, received.get("from").getAsString());
        assertEquals("Hello Bob", received.getAsJsonObject("msg").get("con").getAsString());
        // The server's id replaces the waiting one on Alice's row once the server confirms it.
        final String serverId = received.get("id").getAsString();
        ChatTestSupport.waitUntil(new ChatTestSupport.Condition() {
            @Override
            public boolean holds() {
                SessionMsgEntity mine = chat.getAdapter().getItem(0);
                return serverId.equals(mine.id) && mine.sendStatus == 1;
            }
        });

        // Bob answers; the answer is the newest row of Alice's chat.
        mBob.send("send_message", ChatTestSupport.textMessage(ChatTestSupport.ALICE, "Hi Alice"));
        ChatTestSupport.waitUntil(new ChatTestSupport.Condition() {
            @Override
            public boolean holds() {
                SessionMsgEntity newest = chat.getAdapter().getItem(0);
                return newest.msg != null && "Hi Alice".equals(newest.msg.con);
            }
        });
        SessionMsgEntity answer = chat.getAdapter().getItem(0);
        assertEquals(ChatTestSupport.BOB, answer.from.id);
        assertEquals(2, chat.getAdapter().getData().size());

        // The chat is stored with Bob's answer as its last message (the messages tab shows it).
        Session stored = component.chatDataSource().getSessionFromLocal(ChatTestSupport.BOB);
        assertNotNull(stored);
        assertEquals("Hi Alice", stored.msg.msg.con);
        controller.pause().stop().destroy();
    }
}
