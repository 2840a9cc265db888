/*
 * Each test runs the app's socket manager against an in-process stub server, signed in as ALICE,
 * while the test thread polls. Events posted on MDEventBus land in mEvents through the @Subscribe
 * methods, and await scans that list while idling the main looper. Two tests add a second account,
 * BOB, on a raw OkHttp WebSocket whose frames are queued for awaitBob, so the other side's view of
 * a message can be checked. setUp points Retrofit and NetConstant at the server before signing in.
 * tearDown unregisters, destroys the manager, closes BOB's socket and stops the server.
 */
package com.lorbedor.presentation.util.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.chat.event.EventChatConnectionChanged;
import com.lorbedor.presentation.ui.chat.event.EventMessageStatusChanged;
import com.lorbedor.presentation.ui.chat.event.EventMessageWithdraw;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stubserver.StubServer;

/**
 * The rules the chat socket keeps: a refused sign-in is reported as such (and not retried), a
 * message written while the socket is down fails at once, a message only its sender may withdraw,
 * a request still unanswered when the socket is closed fails, and a message from someone counts as
 * unread unless its chat is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SocketManagerTest {

    private static final String ALICE = "a0000000-0000-4000-8000-000000000002";
    private static final String BOB = "a0000000-0000-4000-8000-000000000003";

    private StubServer mServer;
    private ApplicationComponent mComponent;
    private ISocketManager mSocket;
    private final List<Object> mEvents = new ArrayList<>();
    private WebSocket mBob;
    /**
     * OkHttp calls onMessage on its own thread; the blocking queue hands those frames over to the
     * test thread.
     */
    private final BlockingQueue<JsonObject> mBobFrames = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mComponent = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.API_SOCKET = mServer.getSocketUrl();
        mComponent.useRepository().login("alice@example.com", "alice1234", app).toBlocking().first();
        mComponent.useRepository().updateCurUserInfo().toBlocking().first();
        mSocket = mComponent.socketManager();
        mSocket.init();
        MDEventBus.getBus().register(this);
    }

    @After
    public void tearDown() {
        MDEventBus.getBus().unregister(this);
        mSocket.destroy();
        if (mBob != null) {
            mBob.close(1000, null);
        }
        mServer.stop();
    }

    @Subscribe
    public void onConnection(EventChatConnectionChanged event) {
        mEvents.add(event);
    }

    @Subscribe
    public void onStatus(EventMessageStatusChanged event) {
        mEvents.add(event);
    }

    @Subscribe
    public void onWithdraw(EventMessageWithdraw event) {
        mEvents.add(event);
    }

    @Test
    public void aRefusedSignInIsReportedAsNotAuthorised() {
        // An access token the server does not know replaces the signed-in one before connecting.
        AuthEntity stale = new AuthEntity();
        stale.access_token = "no-such-token";
        mComponent.globalEntity().setAuthEntity(stale);
        mSocket.connect(true);
        EventChatConnectionChanged event = await(EventChatConnectionChanged.class);
        assertFalse(event.mIsConnected);
        assertTrue(event.mException instanceof SocketConnectException);
        // The exception's errorCode must be 4, and afterwards the manager is neither connected nor
        // still connecting, so no new attempt is under way.
        assertEquals(4, ((SocketConnectException) event.mException).errorCode);
        assertFalse(mSocket.isConnected());
        assertFalse(mSocket.isConnecting());
    }

    @Test
    public void aMessageWrittenWhileDisconnectedFails() {
        SessionMsgEntity msg = mSocket.generateTextMessage(bobSession(), "anyone there?");
        assertEquals(SocketManagerImpl.SEND_STATUS_SENDING, msg.sendStatus);
        mSocket.sendMessage(msg, false, "");
        EventMessageStatusChanged event = await(EventMessageStatusChanged.class);
        // The status event must carry the very entity passed in, not an equal one, and that entity
        // is now marked failed.
        assertTrue(event.entity == msg);
        assertEquals(SocketManagerImpl.SEND_STATUS_FAILED, msg.sendStatus);
    }

    @Test
    public void onlyTheSenderWithdrawsAMessage() throws Exception {
        connectAlice();
        openBob();
        // Bob's message: Alice may not withdraw it.
        sendAsBob("Not yours to withdraw");
        // The server's message_sent frame to BOB carries the id of BOB's message, which ALICE then
        // tries to withdraw.
        JsonObject fromBob = awaitBob("message_sent");
        mSocket.withdrawUserMessage(new SessionMsgEntity(), fromBob.get("id").getAsString(), BOB, "", 3);
        EventMessageWithdraw refused = await(EventMessageWithdraw.class);
        assertFalse(refused.message);
        // The refusal echoes the position passed with the request, 3.
        assertEquals(3, refused.position);

        // Alice's own message is withdrawn, for her and for Bob.
        mEvents.clear();
        SessionMsgEntity mine = mSocket.generateTextMessage(bobSession(), "Oops, wrong chat");
        mSocket.sendMessage(mine, false, "");
        awaitSent(mine);
        // Cleared again after the send so that only events following the withdraw request are
        // scanned.
        mEvents.clear();
        mSocket.withdrawUserMessage(mine, mine.id, BOB, "", 0);
        EventMessageWithdraw done = await(EventMessageWithdraw.class);
        assertTrue(done.message);
        assertTrue(done.entity.iswd);
        // The server also tells BOB, with the id of ALICE's message, and the local store marks
        // that message withdrawn.
        JsonObject withdrawn = awaitBob("message_withdrawn");
        assertEquals(mine.id, withdrawn.get("id").getAsString());
        assertTrue(mComponent.chatDataSource().getUserOrGroupMessage(BOB, mine.id).iswd);
    }

    @Test
    public void aWithdrawUnansweredWhenTheSocketIsClosedFails() {
        connectAlice();
        // An id the server never sent is withdrawn with position 2, and the socket is closed at
        // once.
        mSocket.withdrawUserMessage(new SessionMsgEntity(), "m-unanswered", BOB, "", 2);
        // The answer would come on the closed socket, which is no longer read.
        mSocket.disconnect();
        EventMessageWithdraw failed = await(EventMessageWithdraw.class);
        assertFalse(failed.message);
        assertEquals(2, failed.position);
    }

    @Test
    public void aMessageCountsAsUnreadUnlessItsChatIsOpen() throws Exception {
        connectAlice();
        openBob();
        sendAsBob("first");
        waitForLastMessage("first");
        // Before setCurrentSession, BOB's chat is not open, so the first message raises the local
        // unread count to 1.
        assertEquals(1, mComponent.chatDataSource().getSessionFromLocal(BOB).count);

        mSocket.setCurrentSession(BOB);
        sendAsBob("second");
        waitForLastMessage("second");
        // Opening the chat read it; what arrives while it is open stays read.
        assertEquals(0, mComponent.chatDataSource().getSessionFromLocal(BOB).count);
    }

    /**
     * Polls for up to 10 s, idling the main looper each round, until BOB's local session exists
     * and its last message text equals text; each link of session.msg.msg may still be null while
     * the message is being stored.
     */
    private void waitForLastMessage(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Session session = mComponent.chatDataSource().getSessionFromLocal(BOB);
            if (session != null && session.msg != null && session.msg.msg != null && text.equals(session.msg.msg.con)) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + text);
    }

    private void awaitSent(SessionMsgEntity msg) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s for the status to become SEND_STATUS_SUCCESS; if it never does, the
        // assertion fails and shows both values.
        while (msg.sendStatus != SocketManagerImpl.SEND_STATUS_SUCCESS && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(SocketManagerImpl.SEND_STATUS_SUCCESS, msg.sendStatus);
    }

    /**
     * A user-type session for BOB built in memory rather than loaded from the store.
     */
    private static Session bobSession() {
        Session session = new Session();
        session.id = BOB;
        session.type = Session.TYPE_USER;
        session.name = "Bob Smith";
        return session;
    }

    /**
     * Idles the main looper without pausing until isConnected turns true, failing after 10 s; a
     * connected manager must also have a socket id.
     */
    private void connectAlice() {
        mSocket.connect(true);
        long end = System.currentTimeMillis() + 10000;
        while (!mSocket.isConnected()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not connected");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(mSocket.getSocketId() != null);
    }

    /**
     * Signs BOB in with the password grant on the stub server's token endpoint, reads
     * data.access_token from the JSON reply, and opens a second WebSocket with that token as a
     * query parameter; it returns only after BOB's connected frame arrives.
     */
    private void openBob() throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request login = new Request.Builder().url(mServer.getBaseUrl() + "oauth2/access_token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", "bob@example.com").add("password", "bob12345").build())
                .build();
        String token;
        try (Response response = client.newCall(login).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString();
        }
        mBob = client.newWebSocket(new Request.Builder().url(mServer.getSocketUrl() + "/?access_token=" + token).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                mBobFrames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
        awaitBob("connected");
    }

    private void sendAsBob(String text) {
        // A send_message frame addressed to ALICE, with type 1 and the text as msg.con, built by
        // string concatenation.
        mBob.send("{\"event\":\"send_message\",\"data\":{\"to\":\"" + ALICE + "\",\"type\":1,\"msg\":{\"con\":\"" + text + "\"}}}");
    }

    /**
     * Polls the queue in 100 ms steps for up to 10 s and returns the data object of the first
     * frame with that event; frames of other events are taken off the queue and dropped.
     */
    private JsonObject awaitBob(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            JsonObject frame = mBobFrames.poll(100, TimeUnit.MILLISECONDS);
            if (frame != null && event.equals(frame.get("event").getAsString())) {
                return frame.getAsJsonObject("data");
            }
        }
        throw new AssertionError("no " + event);
    }

    @SuppressWarnings("unchecked")
    private <T> T await(Class<T> type) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : mEvents) {
                if (type.isInstance(event)) {
                    return (T) event;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
