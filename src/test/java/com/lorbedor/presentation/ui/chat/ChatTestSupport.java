/*
 * Gives the chat tests one shared setup: the app is pointed at a stub server, signed in and left
 * with a connected chat socket, and a second account joins as a plain WebSocket client. The main
 * looper only runs when waitUntil idles it, so any wait on socket answers goes through waitUntil.
 * A Peer reads frames shaped {"event", "data"} into a queue on OkHttp's listener thread; await
 * takes them off that queue on the test thread, and send writes the same shape. textMessage and
 * fileMessage build the data part of a send, and post sends form requests as a given token.
 */
package com.lorbedor.presentation.ui.chat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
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
 * What the chat tests share: the app pointed at stubs/server (as the API setting's save() does)
 * and signed in through its own user repository, waiting on the main looper, and a second account
 * on the chat socket (a plain WebSocket client, the other person of the chat).
 */
final class ChatTestSupport {

    /**
     * Account and group ids as the stub server knows them; the tests use them as message
     * recipients and compare them with opened session ids and group member ids.
     */
    static final String ALICE = "a0000000-0000-4000-8000-000000000002";
    static final String BOB = "a0000000-0000-4000-8000-000000000003";
    static final String DEMO = "a0000000-0000-4000-8000-000000000001";
    static final String GROUP = "g0000000-0000-4000-8000-000000000001";

    private ChatTestSupport() {
    }

    /**
     * The app talks to the server and is signed in as the account; its chat socket is connected.
     */
    static ApplicationComponent signIn(StubServer server, String account, String password) {
        // Robolectric's application is the app's own class, so its component and its shadow's
        // permission grants are reachable here.
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ApplicationComponent component = app.getApplicationComponent();
        // Both the Retrofit base URL and the NetConstant fields are set before the login and the
        // socket calls below, so those requests go to the stub server.
        RetrofitUtil.setBaseUrl(component.retrofit(), server.getBaseUrl());
        NetConstant.API = server.getBaseUrl();
        NetConstant.HOST = server.getHost();
        NetConstant.API_SOCKET = server.getSocketUrl();
        // toBlocking().first() holds the test thread until the login answer arrives, and the user
        // info update only starts after it.
        component.useRepository().login(account, password, app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();
        // init comes before connect; waitUntil then runs the main looper until the socket reports
        // that it is connected, or fails after ten seconds.
        component.socketManager().init();
        component.socketManager().connect(true);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return component.socketManager().isConnected();
            }
        });
        return component;
    }

    /**
     * Closes the app's chat socket and the peer's, then stops the server.
     */
    static void tearDown(StubServer server, Peer peer) {
        ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent().socketManager().destroy();
        // The peer may be null when a test never opened one or failed before opening it; the app's
        // socket is destroyed before the server stops either way.
        if (peer != null) {
            peer.close();
        }
        server.stop();
    }

    /**
     * A check that waitUntil repeats; the tests pass lambdas for it.
     */
    interface Condition {
        boolean holds();
    }

    /**
     * Runs the main looper until the condition holds (socket answers arrive from other threads).
     */
    static void waitUntil(Condition condition) {
        // The deadline is ten seconds from the first call. Each round idles the main looper before
        // checking, so work posted from other threads is handled before the condition is read.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that already holds
            // never times out. With 20 ms sleeps there are at most about 500 rounds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Another account on the chat socket.
     */
    static final class Peer {
        /**
         * The token comes from the password login and is kept for post, which sends it as
         * access_token.
         */
        final String token;
        private final BlockingQueue<JsonObject> mFrames;
        private final WebSocket mSocket;

        private Peer(String token, BlockingQueue<JsonObject> frames, WebSocket socket) {
            this.token = token;
            mFrames = frames;
            mSocket = socket;
        }

        /**
         * Logs in with a password form POST and reads data.access_token from the JSON reply, then
         * opens the chat socket with that token as a query parameter.
         */
        static Peer open(StubServer server, String account, String password) throws IOException {
            OkHttpClient client = new OkHttpClient();
            Request login = new Request.Builder()
                    .url(server.getBaseUrl() + "oauth2/access_token")
                    .post(new FormBody.Builder().add("grant_type", "password").add("username", account).add("password", password).build())
                    .build();
            String token;
            try (Response response = client.newCall(login).execute()) {
                token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .getAsJsonObject("data").get("access_token").getAsString();
            }
            // The listener runs on OkHttp's threads, so frames go into a blocking queue that the
            // test thread polls.
            final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
            WebSocket socket = client.newWebSocket(new Request.Builder().url(server.getSocketUrl() + "/?access_token=" + token).build(),
                    new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            frames.add(JsonParser.parseString(text).getAsJsonObject());
                        }
                    });
            return new Peer(token, frames, socket);
        }

        /**
         * The data of the next frame with this event (others are skipped).
         */
        JsonObject await(String event) throws InterruptedException {
            // Polls in 100 ms steps for up to ten seconds. Frames with any other event are taken
            // off the queue and dropped, so a later await cannot see them.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                JsonObject frame = mFrames.poll(100, TimeUnit.MILLISECONDS);
                if (frame != null && event.equals(frame.get("event").getAsString())) {
                    return frame.getAsJsonObject("data");
                }
            }
            throw new AssertionError("no " + event);
        }

        /**
         * Wraps the data as {"event": event, "data": data}, the same shape that await reads.
         */
        void send(String event, JsonObject data) {
            JsonObject frame = new JsonObject();
            frame.addProperty("event", event);
            frame.add("data", data);
            mSocket.send(frame.toString());
        }

        void close() {
            // 1000 is the WebSocket status code for a normal closure.
            mSocket.close(1000, null);
        }
    }

    /**
     * A form POST to the server as the account of token; the reply's data.
     */
    static JsonObject post(StubServer server, String token, String path, String... keysAndValues) throws IOException {
        // The token goes in as the first field. Keys and values follow in pairs, so with an odd
        // count the last key has no value and is left out.
        FormBody.Builder form = new FormBody.Builder().add("access_token", token);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.getBaseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A reply whose success is false fails the test and shows the whole envelope. When
            // data is not an object, for example an array or a string, an empty object comes back.
            if (!envelope.get("success").getAsBoolean()) {
                throw new AssertionError(envelope.toString());
            }
            return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
        }
    }

    /**
     * Builds the data for a send_message frame: the recipient, the type and a msg that holds a
     * files object with name, url, ft and size.
     */
    static JsonObject fileMessage(String to, String name, String url) {
        JsonObject files = new JsonObject();
        files.addProperty("name", name);
        files.addProperty("url", url);
        files.addProperty("ft", 2);
        files.addProperty("size", 1234);
        JsonObject msg = new JsonObject();
        msg.add("files", files);
        JsonObject data = new JsonObject();
        data.addProperty("to", to);
        data.addProperty("type", 4);
        data.add("msg", msg);
        return data;
    }

    /**
     * Builds the data for a send_message frame with the text in msg.con; ChatListFragmentTest
     * sends one of these to ALICE.
     */
    static JsonObject textMessage(String to, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("con", text);
        JsonObject data = new JsonObject();
        data.addProperty("to", to);
        data.addProperty("type", 1);
        data.add("msg", msg);
        return data;
    }
}
