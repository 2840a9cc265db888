/*
 * Sets up workflow tests against a stub server in two ways. signIn points the app's Retrofit
 * client and NetConstant.API at the server, logs in through the app's own user repository and
 * returns the component. The view-data builders then wire up that component's repositories. Member
 * reaches the same server over its own OkHttpClient with a token of its own. Presenters are driven
 * through Recorder, a dynamic proxy that logs every view call, and waitUntil idles the main looper
 * in a polling loop. signIn must run before any view-data builder or presenter, so their
 * repositories reach the stub server as the signed-in account.
 */
package com.lorbedor.presentation.ui.workflow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDelegationViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorkflowViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import stubserver.StubServer;

/**
 * What the workflow tests share: the app pointed at stubs/server the way the API setting's save()
 * does and signed in through its own user repository; the view data the workflow component hands
 * to its presenters; the other members' steps sent straight to the server (as they would from
 * their own phones); waiting on the main looper; and a recorder that stands for a screen's view.
 */
final class WorkflowTestSupport {

    /**
     * These ids go verbatim into request bodies: WORKSHEET is sent as appId when a process starts,
     * and ORDER_BUTTON as btnId to pick a process other than the first.
     */
    static final String COMPANY = "c0000000-0000-4000-8000-000000000001";
    static final String APP = "p0000000-0000-4000-8000-000000000001";
    static final String WORKSHEET = "s0000000-0000-4000-8000-000000000001";
    static final String PURCHASE = "w0000000-0000-4000-8000-000000000001";
    static final String ORDER = "w0000000-0000-4000-8000-000000000002";
    static final String ORDER_BUTTON = "b0000000-0000-4000-8000-000000000002";
    static final String DEMO = "a0000000-0000-4000-8000-000000000001";
    static final String ALICE = "a0000000-0000-4000-8000-000000000002";
    static final String BOB = "a0000000-0000-4000-8000-000000000003";

    /**
     * Only static helpers and nested types; never instantiated.
     */
    private WorkflowTestSupport() {
    }

    /** Signs in (demo@example.com / demo1234, alice@example.com / alice1234, bob@example.com / bob12345). */
    static ApplicationComponent signIn(StubServer server, String account, String password) {
        // The Robolectric application is cast to LorbedorApp, so the tests must run with that
        // application class or this cast throws.
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        // Both the component's Retrofit instance and the static NetConstant.API are repointed, so
        // code using either one reaches the stub server.
        RetrofitUtil.setBaseUrl(component.retrofit(), server.getBaseUrl());
        NetConstant.API = server.getBaseUrl();
        // login is blocked on before updateCurUserInfo starts, so the user info is fetched with
        // the new session; toBlocking().first() throws if either observable errors or completes
        // empty, failing the test at sign-in.
        component.useRepository().login(account, password, app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();
        return component;
    }

    /**
     * Calls the generated factory's static provide method with a fresh ViewDataModule, so the view
     * data is built from the component's repositories without needing an injection target; the
     * three builders below work the same way.
     */
    static WorkflowViewData workflowViewData(ApplicationComponent c) {
        return ViewDataModule_ProvideWorkflowViewDataFactory.provideWorkflowViewData(new ViewDataModule(),
                c.workflowRepository(), c.langinfoDataSource());
    }

    static PassportViewData passportViewData(ApplicationComponent c) {
        return ViewDataModule_ProvidePassportViewDataFactory.providePassportViewData(new ViewDataModule(),
                c.passportRepository(), c.useRepository(), c.userDataSource(), c.appParam());
    }

    static DelegationViewData delegationViewData(ApplicationComponent c) {
        return ViewDataModule_ProvideDelegationViewDataFactory.provideDelegationViewData(new ViewDataModule(), c.delegationRepository());
    }

    static APKViewData apkViewData(ApplicationComponent c) {
        return ViewDataModule_ProviderAPKViewDataFactory.providerAPKViewData(new ViewDataModule(),
                c.apkRepository(), c.previewAppDataSource(), c.langinfoDataSource(), c.preferenceManager());
    }

    /** A member using the server from their own phone. */
    static final class Member {
        private final StubServer mServer;
        private final String mToken;
        /**
         * Each Member has its own client and token, apart from the app's session, so another
         * account's steps don't change who the app is signed in as.
         */
        private final OkHttpClient mClient = new OkHttpClient();

        Member(StubServer server, String account, String password) throws Exception {
            mServer = server;
            // Password-grant token request sent as a form post; the token is read from
            // data.access_token, and a non-JSON body or missing field throws here and fails the
            // constructor.
            Request request = new Request.Builder().url(server.getBaseUrl() + "oauth2/access_token")
                    .post(new okhttp3.FormBody.Builder().add("grant_type", "password").add("username", account)
                            .add("password", password).build()).build();
            try (Response response = mClient.newCall(request).execute()) {
                mToken = JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .getAsJsonObject("data").get("access_token").getAsString();
            }
        }

        /** POSTs a JSON body; gives the envelope's data (fails on an error envelope). */
        JsonElement post(String path, String json) throws Exception {
            // The token goes as an access_token query parameter, so path must carry no query
            // string of its own.
            Request request = new Request.Builder().url(mServer.getBaseUrl() + path + "?access_token=" + mToken)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
            try (Response response = mClient.newCall(request).execute()) {
                JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                // A false success flag becomes an AssertionError with the server's error_msg, so a
                // rejected step fails at the call that made it.
                if (!envelope.get("success").getAsBoolean()) {
                    throw new AssertionError(path + ": " + envelope.get("error_msg").getAsString());
                }
                return envelope.get("data");
            }
        }

        /** Starts a process on a record of the worksheet (btnId picks the process, null the first). */
        void start(String rowId, String btnId) throws Exception {
            // The JSON is built by concatenation, so rowId and btnId must hold no quote or
            // backslash; with btnId null the key is left out, e.g. start("r-1", null) sends
            // {"appId":"<WORKSHEET>","rowIds":["r-1"]}.
            post("workflow/process/startProcess", "{\"appId\":\"" + WORKSHEET + "\",\"rowIds\":[\"" + rowId + "\"]"
                    + (btnId == null ? "" : ",\"btnId\":\"" + btnId + "\"") + "}");
        }

        /** The member's to-dos of a type: [instanceId, workId] each. */
        List<String[]> todos(int type) throws Exception {
            // Asks only for incomplete to-dos of the given type; each entry becomes a two-element
            // array, index 0 the id and index 1 the workId, the shape act expects.
            JsonArray list = post("workflow/v1/instance/getTodoList", "{\"type\":" + type + ",\"complete\":false}").getAsJsonArray();
            List<String[]> todos = new ArrayList<>();
            for (JsonElement e : list) {
                todos.add(new String[]{e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("workId").getAsString()});
            }
            return todos;
        }

        /** An action of workflow/instance/{action} on a work. */
        void act(String action, String[] todo, String extra) throws Exception {
            // extra is appended raw after a comma, so it must be complete JSON members (key:value
            // pairs), or null for none.
            post("workflow/instance/" + action, "{\"id\":\"" + todo[0] + "\",\"workId\":\"" + todo[1] + "\"" + (extra == null ? "" : "," + extra) + "}");
        }
    }

    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (answers arrive on io threads). */
    static void waitUntil(Condition condition) {
        // Ten-second deadline by wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs callbacks that background threads posted to the main looper, so
            // the condition sees their effects; an already-true condition returns without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short pause between polls lets background threads progress; an interrupt
                // becomes a test failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * type must be an interface, since Proxy can only implement interfaces.
     */
    static <V> Recorder<V> record(Class<V> type) {
        return new Recorder<>(type);
    }

    /** Binds a presenter to a recorded view and creates it, as the base screens do. */
    @SuppressWarnings("unchecked")
    static <V> void attach(BasePresenter presenter, Recorder<V> recorder) {
        // The raw cast means V must extend IBaseView, else a ClassCastException here; setView
        // comes before create, so the view is set when create runs.
        presenter.setView((com.lorbedor.presentation.ui.base.IBaseView) recorder.view);
        presenter.create();
    }

    /**
     * A screen's view as the presenter sees it: every call is kept (by method name, with its
     * arguments); context(), util() and res() answer with the app's.
     */
    static final class Recorder<V> {
        final V view;
        /**
         * mNames and mArgs are parallel: index i in both belongs to the same call. Both are
         * guarded by the Recorder's monitor, since proxy calls may come from any thread.
         */
        private final List<String> mNames = new ArrayList<>();
        private final List<Object[]> mArgs = new ArrayList<>();

        @SuppressWarnings("unchecked")
        Recorder(Class<V> type) {
            view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    // Object methods go unrecorded: equals compares identity, hashCode gives the
                    // identity hash, and toString returns "view".
                    if (method.getDeclaringClass() == Object.class) {
                        return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "view";
                    }
                    synchronized (Recorder.this) {
                        mNames.add(name);
                        // A call without arguments arrives with null args; it is stored as an
                        // empty array so last and await can read its length.
                        mArgs.add(args == null ? new Object[0] : args);
                    }
                    LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
                    // These four names answer with live app objects or, for requestPermission, an
                    // Observable that completes without emitting.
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
                    // Every other method answers false, 0 or 0L for those primitive types and null
                    // for everything else, including void.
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
         * Counts the whole history; calls are never cleared, so counts only grow within a test.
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

        /** The arguments of the last call of that name. */
        synchronized Object[] last(String name) {
            // Scans from the end so the newest matching call wins; throws if none was recorded.
            for (int i = mNames.size() - 1; i >= 0; i--) {
                if (mNames.get(i).equals(name)) {
                    return mArgs.get(i);
                }
            }
            throw new AssertionError("no call of " + name);
        }

        /** Waits for the n-th call of that name, then gives its first argument. */
        Object await(final String name, final int n) {
            waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    return count(name) >= n;
                }
            });
            Object[] args = last(name);
            return args.length > 0 ? args[0] : null;
        }
    }
}
