package com.lorbedor.presentation.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.chat.SessionGroupEntity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stubserver.StubServer;

/**
 * Two accounts on stubs/server exchange messages: Bob (on the chat socket) writes Alice 25
 * messages, many within one second, before she signs in; her chat with him, opened from the home's
 * Message tab, shows them in the order he sent them, the last above the input bar, with a label
 * "25 new messages" that, tapped, brings up the older ones in order, the unread divider above his
 * first; she answers there, Bob gets it, and it is stored as the chat's last message. She quotes
 * a message of his from the menu she gets by holding it: a file, or a card that came without its
 * card data (quoted as a link). A group chat where speaking is forbidden opens with its input bar
 * covered and no keyboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatExchangeTest {

    private StubServer mServer;
    private ChatTestSupport.Peer mBob;
    private ActivityController<NewHomeActivity> mHome;
    private ActivityController<ChatActivity> mChat;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : new ActivityController<?>[]{mChat, mHome}) {
            if (screen != null) {
                screen.pause().stop().destroy();
            }
        }
        ChatTestSupport.tearDown(mServer, mBob);
    }

    @Test
    public void aliceAndBobExchangeAMessage() throws Exception {
        // Bob writes 25 messages 50 ms apart (more than the chat's first page of 20); the server
        // stamps each after the one before.
        mBob = ChatTestSupport.Peer.open(mServer, "bob@example.com", "bob12345");
        mBob.await("connected");
        String stamp = "";
        for (int n = 1; n <= 25; n++) {
            mBob.send("send_message", ChatTestSupport.textMessage(ChatTestSupport.ALICE, "(" + n + ")"));
            String time = mBob.await("message_sent").get("time").getAsString();
            assertTrue(time + " after " + stamp, time.compareTo(stamp) > 0);
            stamp = time;
            Thread.sleep(50);
        }
        final ApplicationComponent component = ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        // Alice opens his chat from the home's Message tab.
        mHome = Robolectric.buildActivity(NewHomeActivity.class, Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication())).setup();
        ChatTestSupport.waitUntil(() -> mHome.get().findViewById(R.id.rv_chat_list) != null);
        final ViewGroup list = mHome.get().findViewById(R.id.rv_chat_list);
        ChatTestSupport.waitUntil(() -> list.getChildCount() > 0
                && "(25)".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_session_msg)).getText()));
        list.getChildAt(0).performClick();
        mChat = Robolectric.buildActivity(ChatActivity.class, shadowOf(mHome.get()).getNextStartedActivity()).setup();
        final ChatFragment chat = (ChatFragment) mChat.get().getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        assertNotNull(chat);
        // His last messages are drawn in the order he sent them, the last at the bottom, above the
        // input bar; the "more" panel is closed.
        final RecyclerView rv = chat.getView().findViewById(R.id.rv);
        ChatTestSupport.waitUntil(() -> rv.getChildCount() > 4 && "(25)".equals(textOf(rv, 0)));
        assertRowsInOrder(rv);
        assertTrue(rv.getHeight() >= rv.getChildAt(0).getBottom());
        // More than 20 are new: the label says how many; tapping it loads the older ones and
        // scrolls up to his first message, under the unread divider.
        TextView label = chat.getView().findViewById(R.id.dbtv_float_label);
        assertTrue(label.isShown());
        assertEquals("25 new messages", label.getText().toString());
        label.performClick();
        ChatTestSupport.waitUntil(() -> "(1)".equals(textOf(rv, rv.getChildCount() - 1)) && !rv.canScrollVertically(-1));
        assertTrue(rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.v_unread_divider).isShown());
        assertRowsInOrder(rv);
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
        assertEquals(26, chat.getAdapter().getData().size());

        // The chat is stored with Alice's message as its last one (the messages tab shows it).
        Session stored = component.chatDataSource().getSessionFromLocal(ChatTestSupport.BOB);
        assertEquals("Hello Bob", stored.msg.msg.con);
    }

    @Test
    public void aFileMessageIsQuotedFromItsMenu() throws Exception {
        mBob = ChatTestSupport.Peer.open(mServer, "bob@example.com", "bob12345");
        mBob.await("connected");
        mBob.send("send_message", ChatTestSupport.fileMessage(ChatTestSupport.ALICE, "plan.pdf", mServer.getBaseUrl() + "files/plan.pdf"));
        mBob.await("message_sent");
        assertEquals("Bob Smith: [文件]plan.pdf", quoteTheOnlyMessage());
    }

    @Test
    public void aCardMessageWithoutCardDataIsQuotedAsALink() throws Exception {
        mBob = ChatTestSupport.Peer.open(mServer, "bob@example.com", "bob12345");
        mBob.await("connected");
        JsonObject card = ChatTestSupport.textMessage(ChatTestSupport.ALICE, "");
        card.addProperty("type", 5);
        mBob.send("send_message", card);
        mBob.await("message_sent");
        assertEquals("Bob Smith: [链接]", quoteTheOnlyMessage());
    }

    @Test
    public void aMutedGroupOpensWithoutTheKeyboard() throws Exception {
        // Alice opens a group chat where speaking is forbidden: the bar is covered, no keyboard.
        ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        Session session = new Session();
        session.id = ChatTestSupport.GROUP;
        session.type = Session.TYPE_GROUP;
        session.name = "Group";
        session.group = new SessionGroupEntity();
        session.group.id = ChatTestSupport.GROUP;
        session.group.isForbiddenSpeak = true;
        mChat = Robolectric.buildActivity(ChatActivity.class, Bundler.chatActivity(session).intent(RuntimeEnvironment.getApplication())).setup();
        ChatFragment chat = (ChatFragment) mChat.get().getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        assertTrue(chat.getView().findViewById(R.id.utilities_input_v_disable).isShown());
        assertFalse(chat.getView().findViewById(R.id.utilities_input_et_content).isEnabled());
        assertFalse("keyboard opened over the muted bar", shadowOf((InputMethodManager) mChat.get().getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /**
     * Alice opens her chat with Bob, holds his one message there and picks Reference; the quote
     * shown above the input.
     */
    private String quoteTheOnlyMessage() throws Exception {
        ChatTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        Session session = new Session();
        session.id = ChatTestSupport.BOB;
        session.type = Session.TYPE_USER;
        session.name = "Bob Smith";
        session.avatar = "";
        mChat = Robolectric.buildActivity(ChatActivity.class, Bundler.chatActivity(session).intent(RuntimeEnvironment.getApplication())).setup();
        final ChatFragment chat = (ChatFragment) mChat.get().getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        final RecyclerView rv = chat.getView().findViewById(R.id.rv);
        ChatTestSupport.waitUntil(() -> rv.getChildCount() == 1);
        View message = rv.getChildAt(0).findViewById(R.id.rl_message);
        assertTrue(message.isShown());
        message.performLongClick();
        final ArrayList<View> found = new ArrayList<>();
        ChatTestSupport.waitUntil(() -> {
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                window.findViewsWithText(found, "Reference", View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        View item = found.get(0);
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView menu = (ListView) item.getParent();
        menu.performItemClick(item, menu.getPositionForView(item), 0);
        ChatTestSupport.waitUntil(() -> chat.getView().findViewById(R.id.utilities_input_ll_refer).isShown());
        return ((TextView) chat.getView().findViewById(R.id.utilities_input_tv_refer)).getText().toString();
    }

    private static String textOf(RecyclerView rv, int child) {
        return ((TextView) rv.getChildAt(child).findViewById(R.id.tv_msg)).getText().toString();
    }

    /** The rows on the screen, top to bottom, are Bob's messages in the order sent. */
    private static void assertRowsInOrder(RecyclerView rv) {
        for (int i = 1; i < rv.getChildCount(); i++) {
            String below = textOf(rv, i - 1);
            int n = Integer.parseInt(below.substring(1, below.length() - 1));
            assertEquals("(" + (n - 1) + ")", textOf(rv, i));
            assertTrue(rv.getChildAt(i).findViewById(R.id.tv_msg).isShown() && rv.getChildAt(i).getBottom() <= rv.getChildAt(i - 1).getTop());
        }
    }
}
