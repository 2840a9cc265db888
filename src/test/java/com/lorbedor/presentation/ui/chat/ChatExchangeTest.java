package com.lorbedor.presentation.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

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
 * Two accounts on stubs/server exchange a message: Bob (on the chat socket) writes to Alice; her
 * chat with him, as stored, opens with his message drawn above the input bar; she answers there,
 * Bob gets it, and it is stored as the chat's last message.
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

        // Bob writes first; his chat is stored as the chat list opens it.
        mBob.send("send_message", ChatTestSupport.textMessage(ChatTestSupport.ALICE, "Hi Alice"));
        ChatTestSupport.waitUntil(() -> component.chatDataSource().getSessionFromLocal(ChatTestSupport.BOB) != null);
        Session session = component.chatDataSource().getSessionFromLocal(ChatTestSupport.BOB);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                Bundler.chatActivity(session).intent(RuntimeEnvironment.getApplication())).setup();
        final ChatFragment chat = (ChatFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        assertNotNull(chat);
        // His message is drawn in the list, above the input bar; the "more" panel is closed.
        final RecyclerView rv = chat.getView().findViewById(R.id.rv);
        ChatTestSupport.waitUntil(() -> rv.getChildCount() > 0);
        TextView shown = rv.getChildAt(0).findViewById(R.id.tv_msg);
        assertEquals("Hi Alice", shown.getText().toString());
        assertTrue(shown.isShown() && rv.getHeight() > rv.getChildAt(0).getHeight());
        View input = chat.getView().findViewById(R.id.utilities_input_et_content);
        assertTrue(input.isShown() && input.getHeight() > 0);
        assertFalse(chat.getView().findViewById(R.id.utilities_input_gl_cards).isShown());

        // Alice writes in the chat.
        ((EditText) input).setText("Hello Bob");
        chat.getView().findViewById(R.id.utilities_input_tv_send).performClick();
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
        assertEquals(2, chat.getAdapter().getData().size());

        // The chat is stored with Alice's message as its last one (the messages tab shows it).
        Session stored = component.chatDataSource().getSessionFromLocal(ChatTestSupport.BOB);
        assertEquals("Hello Bob", stored.msg.msg.con);
        controller.pause().stop().destroy();
    }
}
