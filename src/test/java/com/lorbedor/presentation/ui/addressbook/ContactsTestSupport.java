/*
 * Shared helpers for the address-book tests: seeding and starting the stub server, signing the app
 * in, acting as other accounts over HTTP, and driving the main looper. startServer writes an
 * extended copy of the seed to a temporary file and starts the server on it. signIn then points
 * the app's Retrofit instance and NetConstant at that server and logs in through the app's own
 * repository, so activities built afterwards talk to the stub. waitUntil, findText and click let
 * tests wait for asynchronous answers and act on rows by their shown text. Peer makes direct calls
 * as another account with its own token.
 */
package com.lorbedor.presentation.ui.addressbook;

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
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.StubServer;

/**
 * What the address-book tests share: stubs/server with its seed plus Carol, who belongs to no
 * company but sits in the seeded group (an outside collaborator, and a stranger to everyone); the
 * app pointed at it (as the API setting's save() does) and signed in through its own user
 * repository; the other people of a test acting through plain HTTP calls; waiting on the main
 * looper; finding a shown text.
 */
final class ContactsTestSupport {

    /**
     * Ids that the tests compare server answers against. CAROL's account is added by startServer
     * rather than read from the seed.
     */
    static final String COMPANY = "c0000000-0000-4000-8000-000000000001";
    static final String DEMO = "a0000000-0000-4000-8000-000000000001";
    static final String ALICE = "a0000000-0000-4000-8000-000000000002";
    static final String BOB = "a0000000-0000-4000-8000-000000000003";
    static final String CAROL = "a0000000-0000-4000-8000-000000000004";
    static final String GROUP = "g0000000-0000-4000-8000-000000000001";

    private ContactsTestSupport() {
    }

    static StubServer startServer() throws IOException {
        // The seed path is relative, so the tests must run with the module directory as the
        // working directory.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The extra account has an empty companyIds array, so it belongs to no company and is a
        // stranger to the signed-in users.
        JsonObject carol = new JsonObject();
        carol.addProperty("accountId", CAROL);
        carol.addProperty("email", "carol@example.com");
        carol.addProperty("mobilePhone", "+8613800000004");
        carol.addProperty("password", "carol1234");
        carol.addProperty("fullName", "Carol Outside");
        carol.addProperty("createTime", "2024-01-12 09:00:00");
        carol.add("companyIds", new JsonArray());
        seed.getAsJsonArray("accounts").add(carol);
        // Only the group whose groupId equals GROUP gains CAROL as a member. If the seed has no
        // such group, nothing is added and no error is raised.
        for (JsonElement g : seed.getAsJsonArray("groups")) {
            if (GROUP.equals(g.getAsJsonObject().get("groupId").getAsString())) {
                g.getAsJsonObject().getAsJsonArray("memberIds").add(CAROL);
            }
        }
        // Written to a temporary file that is removed at JVM exit, so the seed file itself stays
        // unchanged.
        File file = File.createTempFile("contacts-seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return StubServer.start(0, 0, file.getAbsolutePath());
    }

    static ApplicationComponent component() {
        return ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /** The app talks to the server and is signed in as the account. */
    static ApplicationComponent signIn(StubServer server, String account, String password) {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        // Both the Retrofit base URL and the static NetConstant fields are set, so Retrofit calls
        // and any code reading NetConstant.API or HOST reach the stub server.
        RetrofitUtil.setBaseUrl(component.retrofit(), server.getBaseUrl());
        NetConstant.API = server.getBaseUrl();
        NetConstant.HOST = server.getHost();
        // toBlocking().first() waits for the login to emit, so the user-info refresh below runs
        // only after it. A failed login throws here.
        component.useRepository().login(account, password, app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();
        return component;
    }

    /** Points the app at the server on its API setting page: the address is added, chosen and saved. */
    static void pointWithApiSetting(StubServer server) {
        com.lorbedor.presentation.ui.other.ApiSettingActivity setting =
                org.robolectric.Robolectric.buildActivity(com.lorbedor.presentation.ui.other.ApiSettingActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = setting.findViewById(com.lorbedor.R.id.recycler_view);
        // Presses the add control on the first row, which opens a dialog with an input field. The
        // base URL is typed in and confirmed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.lorbedor.R.id.tv_add).performClick();
        com.afollestad.materialdialogs.MaterialDialog dialog =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(server.getBaseUrl());
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // scrolls down the list to the added address and chooses it
        TextView added = null;
        // RecyclerView binds only the rows that are on screen, so each position is scrolled to and
        // the looper idled before searching. The loop stops at the first match or at the end of
        // the list. If no row matches, added stays null and click fails with a
        // NullPointerException.
        for (int i = 0; added == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            added = findText(list, server.getBaseUrl());
        }
        click(added);
        setting.findViewById(com.lorbedor.R.id.btn_save).performClick();
    }

    /**
     * Lets tests pass a lambda or a method reference such as create::isFinishing as the condition.
     */
    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (answers arrive on io threads). */
    static void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** The shown TextView with exactly this text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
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

    /**
     * Only the activity's own window is searched. Dialogs have separate windows and must be
     * searched through their own decor view.
     */
    static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view or, when it takes no clicks, the row (its nearest clickable parent). */
    static void click(View view) {
        View v = view;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        (v != null ? v : view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another account, calling the server directly. */
    static final class Peer {
        private final OkHttpClient mClient = new OkHttpClient();
        private final StubServer mServer;
        private final String mToken;

        /**
         * Signs in with the password grant at oauth2/access_token and keeps the access token from
         * the answer's data for every later call. A refused login throws IOException from the
         * constructor.
         */
        Peer(StubServer server, String account, String password) throws IOException {
            mServer = server;
            JsonObject data = call(new Request.Builder().url(server.getBaseUrl() + "oauth2/access_token")
                    .post(new FormBody.Builder().add("grant_type", "password").add("username", account)
                            .add("password", password).build()).build()).getAsJsonObject();
            mToken = data.get("access_token").getAsString();
        }

        JsonElement get(String path, Map<String, String> query) throws IOException {
            // The token is sent as an access_token query parameter, ahead of the caller's
            // parameters.
            HttpUrl.Builder url = HttpUrl.parse(mServer.getBaseUrl() + path).newBuilder().addQueryParameter("access_token", mToken);
            for (Map.Entry<String, String> e : query.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            return call(new Request.Builder().url(url.build()).get().build());
        }

        JsonElement post(String path, Map<String, String> form) throws IOException {
            // For posts the token goes in the form body instead, as the first field.
            FormBody.Builder body = new FormBody.Builder().add("access_token", mToken);
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            return call(new Request.Builder().url(mServer.getBaseUrl() + path).post(body.build()).build());
        }

        /**
         * Every answer is read as an envelope. A false success flag becomes an IOException
         * carrying the whole envelope; otherwise the envelope's data member is returned.
         * try-with-resources closes the response.
         */
        private JsonElement call(Request request) throws IOException {
            try (Response response = mClient.newCall(request).execute()) {
                JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (!envelope.get("success").getAsBoolean()) {
                    throw new IOException("server refused: " + envelope);
                }
                return envelope.get("data");
            }
        }
    }
}
