/*
 * Gives the schedule tests shared helpers around a running stub server and the Robolectric
 * application. signIn has to run before the view-data helpers or any presenter driven through a
 * Recorder. It points the Retrofit instance and NetConstant.API at the server and leaves a
 * logged-in user in the application component that those helpers read. Results produced on
 * background threads reach the test through waitUntil, which drains the main looper in a polling
 * loop. Recorder.await and the text lookups in tests both rely on it. Peer keeps its own OkHttp
 * client and token, so it acts on the server apart from the app's signed-in user.
 */
package com.lorbedor.presentation.ui.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideScheduleListViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideScheduleViewDataFactory;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import stubserver.StubServer;

/**
 * What the schedule tests share: the app pointed at stubs/server the way the API setting does and
 * signed in through its own user repository; the view data the schedule component hands to its
 * presenters; another account calling the server directly (Peer); waiting on the main looper;
 * finding shown texts; and a recorder that stands for a screen's view.
 */
final class ScheduleTestSupport {

    /**
     * Account ids passed as member ids in requests and compared with ids in answers. They have to
     * match accounts the stub server knows for those checks to hold.
     */
    static final String DEMO = "a0000000-0000-4000-8000-000000000001";
    static final String ALICE = "a0000000-0000-4000-8000-000000000002";
    static final String BOB = "a0000000-0000-4000-8000-000000000003";

    private ScheduleTestSupport() {
    }

    /**
     * Reads the component from the Robolectric application on each call, so within a test it is
     * the same instance that signIn configured.
     */
    static ApplicationComponent component() {
        return ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /** Signs in (demo@example.com / demo1234, alice@example.com / alice1234, bob@example.com / bob12345). */
    static ApplicationComponent signIn(StubServer server, String account, String password) {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        // Both the Retrofit base URL and NetConstant.API are set to this server before the first
        // request, so requests built either way go to it.
        RetrofitUtil.setBaseUrl(component.retrofit(), server.getBaseUrl());
        NetConstant.API = server.getBaseUrl();
        // Login and the current-user refresh block one after the other, so the refresh runs only
        // after login has emitted. first() throws if either observable errors or completes empty,
        // which fails the test here.
        component.useRepository().login(account, password, app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();
        return component;
    }

    static ScheduleViewData scheduleViewData(ApplicationComponent component) {
        // Calls the generated factory's static provider directly with a new module. The result is
        // a fresh view data built on the component's shared repository and global state.
        return ViewDataModule_ProvideScheduleViewDataFactory.provideScheduleViewData(new ViewDataModule(),
                component.scheduleRepository(), component.globalEntity());
    }

    static ScheduleListViewData scheduleListViewData(ApplicationComponent component) {
        return ViewDataModule_ProvideScheduleListViewDataFactory.provideScheduleListViewData(new ViewDataModule(),
                component.scheduleRepository(), component.res(), component.preferenceManager());
    }

    /**
     * A check polled by waitUntil on the test thread after each drain of the looper.
     */
    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (answers arrive on io threads). */
    static void waitUntil(Condition condition) {
        // The deadline is ten seconds from the call. Each round drains the main looper before
        // checking, so work that io threads posted to the main thread runs first. The condition is
        // tested once more in the round that passes the deadline before the method gives up.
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
                // Sleeps 20 ms between rounds so background threads have time to post their
                // results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test as an AssertionError instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The shown TextView whose text holds this text, or null. */
    static TextView findText(View view, String text) {
        // isShown also requires every ancestor to be visible, so text in hidden or detached rows
        // is not found. That is what lets a test wait for a row to disappear.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        // Searches depth-first with children in index order, so the first match in layout order
        // wins. A null from a child means keep looking in the next one.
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
     * Starts at the activity window's decor view, so dialogs, which have their own windows, are
     * not searched.
     */
    static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Another account, calling the server directly. */
    static final class Peer {
        /**
         * The peer has its own client, separate from the app's Retrofit, so its calls carry only
         * its own token.
         */
        private final OkHttpClient mClient = new OkHttpClient();
        private final StubServer mServer;
        private final String mToken;

        Peer(StubServer server, String account, String password) throws IOException {
            mServer = server;
            // Uses the password grant on oauth2/access_token. A refused login throws from call
            // before mToken is assigned, so the constructor fails.
            JsonObject data = call(new Request.Builder().url(server.getBaseUrl() + "oauth2/access_token")
                    .post(new FormBody.Builder().add("grant_type", "password").add("username", account)
                            .add("password", password).build()).build()).getAsJsonObject();
            mToken = data.get("access_token").getAsString();
        }

        JsonElement get(String path, Map<String, String> query) throws IOException {
            // The token is added first. The caller's entries are appended after it, so a caller
            // key named access_token would add a second value instead of replacing the first.
            HttpUrl.Builder url = HttpUrl.parse(mServer.getBaseUrl() + path).newBuilder().addQueryParameter("access_token", mToken);
            for (Map.Entry<String, String> e : query.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            return call(new Request.Builder().url(url.build()).get().build());
        }

        JsonElement post(String path, Map<String, String> form) throws IOException {
            // Same as get but in a form body: the token is the first field, then the caller's
            // fields in the map's iteration order.
            FormBody.Builder body = new FormBody.Builder().add("access_token", mToken);
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            return call(new Request.Builder().url(mServer.getBaseUrl() + path).post(body.build()).build());
        }

        private JsonElement call(Request request) throws IOException {
            // try-with-resources closes the response once the body has been read. The body must
            // parse as a JSON object with a boolean success field. On false, the whole envelope
            // goes into the IOException message; otherwise only its data element is returned, and
            // that element may be any JSON type.
            try (Response response = mClient.newCall(request).execute()) {
                JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (!envelope.get("success").getAsBoolean()) {
                    throw new IOException("server refused: " + envelope);
                }
                return envelope.get("data");
            }
        }
    }

    /**
     * A screen's view as the presenter sees it: every call is kept (by method name, with its
     * arguments); context(), util() and res() answer with the app's.
     */
    static final class Recorder<V> {
        /**
         * The proxy handed to presenters as their view. mNames and mArgs are parallel lists: entry
         * i in each describes the i-th recorded call.
         */
        final V view;
        private final List<String> mNames = new ArrayList<>();
        private final List<Object[]> mArgs = new ArrayList<>();

        @SuppressWarnings("unchecked")
        Recorder(Class<V> type) {
            // A dynamic proxy of the single given type, so type must be an interface. Every call,
            // including calls made from io threads, goes through invoke.
            view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    // Object's methods are answered without being recorded. equals is identity,
                    // hashCode is the identity hash and toString returns "view", so putting the
                    // view into collections adds nothing to the log.
                    if (method.getDeclaringClass() == Object.class) {
                        return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "view";
                    }
                    // Locks the Recorder itself, the same monitor that count and last synchronize
                    // on, so the test thread always sees whole entries. A call without arguments
                    // is stored as an empty array, so last never returns null.
                    synchronized (Recorder.this) {
                        mNames.add(name);
                        mArgs.add(args == null ? new Object[0] : args);
                    }
                    LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
                    // These names get real objects from the app. requestPermission gets an empty
                    // Observable, which completes without emitting anything.
                    switch (name) {
                        case "context":
                            return app;
                        case "util":
                            return app.getApplicationComponent();
                        case "res":
                            return app.getApplicationComponent().res();
                        case "requestPermission":
                            return Observable.empty();
                        default:
                            break;
                    }
                    // Every other method gets a default chosen by its return type: false for
                    // boolean, 0 for int, 0L for long. All remaining return types get null.
                    Class<?> r = method.getReturnType();
                    if (r == boolean.class) {
                        return false;
                    }
                    if (r == int.class) {
                        return 0;
                    }
                    if (r == long.class) {
                        return 0L;
                    }
                    return null;
                }
            });
        }

        /**
         * Counts every recorded call with exactly this method name, so overloads that share a name
         * are counted together.
         */
        synchronized int count(String name) {
            int n = 0;
            for (String s : mNames) {
                if (s.equals(name)) {
                    n++;
                }
            }
            return n;
        }

        /**
         * Scans from the end so the newest call of that name is returned. With no such call
         * recorded, it fails the test.
         */
        synchronized Object[] last(String name) {
            for (int i = mNames.size() - 1; i >= 0; i--) {
                if (mNames.get(i).equals(name)) {
                    return mArgs.get(i);
                }
            }
            throw new AssertionError("no call of " + name);
        }

        /** Waits for the n-th call of that name, then gives its first argument. */
        Object await(final String name, final int n) {
            // Waits only until the count reaches n, then returns the first argument of the latest
            // call of that name. If more calls arrived in the meantime, that is a later call than
            // the n-th: await("onTagsSaved", 2) after three calls gives the third call's argument.
            // A call without arguments gives null.
            waitUntil(() -> count(name) >= n);
            Object[] args = last(name);
            return args.length == 0 ? null : args[0];
        }
    }

    /**
     * Shorthand that lets the type argument be inferred from the interface class.
     */
    static <V> Recorder<V> record(Class<V> type) {
        return new Recorder<>(type);
    }
}
