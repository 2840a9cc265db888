package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.StubServer;

/**
 * What the feed tests share: stubs/server with its seed (Demo, Alice and Bob of Example Co, all in
 * its team group); the app pointed at it (as the API setting's save() does, uploads included) and
 * signed in as Demo through its own user repository; the others acting through plain HTTP calls;
 * running the main looper until something holds; finding shown texts.
 */
public final class PostTestSupport {

    static final String COMPANY = "c0000000-0000-4000-8000-000000000001";
    static final String DEMO = "a0000000-0000-4000-8000-000000000001";
    static final String ALICE = "a0000000-0000-4000-8000-000000000002";
    static final String GROUP = "g0000000-0000-4000-8000-000000000001";

    private PostTestSupport() {
    }

    static ApplicationComponent component() {
        return ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /** The app talks to the server (uploads too) and is signed in as Demo. */
    static ApplicationComponent signInDemo(StubServer server) {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), server.getBaseUrl());
        NetConstant.API = server.getBaseUrl();
        NetConstant.HOST = server.getHost();
        NetConstant.PrivateQiniuUp = server.getHost() + "/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();
        return component;
    }

    interface Condition {
        boolean holds();
    }

    /** Runs the main looper (and its clock) until the condition holds; answers come on io threads. */
    static void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.holds()) {
                return;
            }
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

    /** Draws the window once, as a frame would: the drawer's slide moves on when it is drawn. Always true. */
    public static boolean drawn(Activity activity) {
        activity.getWindow().getDecorView().draw(new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The shown TextView whose text contains this, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /**
     * The time (the "yyyy-MM-dd HH:mm:ss" the text ends with) is shown, and within a minute before
     * the phone's clock (it was made just now).
     */
    public static void assertPhoneTime(TextView time) throws Exception {
        String text = time.getText().toString();
        long ago = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .parse(text.substring(Math.max(0, text.length() - 19))).getTime();
        assertTrue(time.getText().toString(), time.isShown() && ago >= 0 && ago < 60000);
    }

    /** Clicks the view or, when it takes no clicks, its nearest clickable parent. */
    static void click(View view) {
        View v = view;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        (v != null ? v : view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The post_ids of a list of posts the server answered. */
    static JsonArray posts(JsonElement data) {
        return data.getAsJsonObject().getAsJsonArray("posts");
    }

    static JsonObject findPost(JsonElement data, String content) {
        for (JsonElement e : posts(data)) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("message") && !p.get("message").isJsonNull() && p.get("message").getAsString().contains(content)) {
                return p;
            }
        }
        return null;
    }

    /** Someone calling the server directly with their own token. */
    static final class Peer {
        private final OkHttpClient mClient = new OkHttpClient();
        private final StubServer mServer;
        private final String mToken;

        Peer(StubServer server, String account, String password) throws IOException {
            mServer = server;
            JsonObject data = call(new Request.Builder().url(server.getBaseUrl() + "oauth2/access_token")
                    .post(new FormBody.Builder().add("grant_type", "password").add("username", account)
                            .add("password", password).build()).build()).getAsJsonObject();
            mToken = data.get("access_token").getAsString();
        }

        JsonElement get(String path, Map<String, String> query) throws IOException {
            HttpUrl.Builder url = HttpUrl.parse(mServer.getBaseUrl() + path).newBuilder().addQueryParameter("access_token", mToken);
            for (Map.Entry<String, String> e : query.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            return call(new Request.Builder().url(url.build()).get().build());
        }

        JsonElement post(String path, Map<String, String> form) throws IOException {
            FormBody.Builder body = new FormBody.Builder().add("access_token", mToken);
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            return call(new Request.Builder().url(mServer.getBaseUrl() + path).post(body.build()).build());
        }

        private JsonElement call(Request request) throws IOException {
            try (Response response = mClient.newCall(request).execute()) {
                String text = response.body().string();
                JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
                if (!envelope.get("success").getAsBoolean()) {
                    throw new IOException("server refused: " + envelope);
                }
                return envelope.get("data");
            }
        }
    }
}
