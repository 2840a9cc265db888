package com.lorbedor.presentation.ui.task;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import stubserver.StubServer;

/**
 * What the task tests share: the app pointed at stubs/server the way the API setting's save()
 * does and signed in through its own user repository; the TaskViewData the task component hands
 * to its presenters; waiting on the main looper for the presenters' answers; and a recorder that
 * stands for a screen's view and keeps what the presenter calls on it.
 */
final class TaskTestSupport {

    static final String COMPANY = "c0000000-0000-4000-8000-000000000001";
    static final String DEMO = "a0000000-0000-4000-8000-000000000001";
    static final String ALICE = "a0000000-0000-4000-8000-000000000002";
    static final String BOB = "a0000000-0000-4000-8000-000000000003";

    private TaskTestSupport() {
    }

    /** Signs in (demo@example.com / demo1234, alice@example.com / alice1234, bob@example.com / bob12345). */
    static ApplicationComponent signIn(StubServer server, String account, String password) {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), server.getBaseUrl());
        NetConstant.API = server.getBaseUrl();
        component.useRepository().login(account, password, app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();
        return component;
    }

    /** The TaskViewData of the task component (ViewDataModule over the app's repositories). */
    static TaskViewData taskViewData(ApplicationComponent component) {
        return ViewDataModule_ProvideTaskViewDataFactory.provideTaskViewData(new ViewDataModule(),
                component.taskRepository(), component.discussionRepository(), component.globalEntity());
    }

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

    /**
     * A screen's view as the presenter sees it: every call is kept (by method name, with its
     * arguments); context(), util() and res() answer with the app's.
     */
    static final class Recorder<V> {
        final V view;
        private final List<String> mNames = new ArrayList<>();
        private final List<Object[]> mArgs = new ArrayList<>();

        @SuppressWarnings("unchecked")
        Recorder(Class<V> type) {
            view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    if (method.getDeclaringClass() == Object.class) {
                        return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "view";
                    }
                    synchronized (Recorder.this) {
                        mNames.add(name);
                        mArgs.add(args == null ? new Object[0] : args);
                    }
                    LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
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
                    Class<?> r = method.getReturnType();
                    if (r == boolean.class) {
                        return false;
                    }
                    if (r == int.class || r == long.class || r == short.class || r == byte.class) {
                        return r == long.class ? (Object) 0L : r == int.class ? (Object) 0 : r == short.class ? (Object) (short) 0 : (Object) (byte) 0;
                    }
                    return null;
                }
            });
        }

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
            return args.length == 0 ? null : args[0];
        }
    }

    static <V> Recorder<V> record(Class<V> type) {
        return new Recorder<>(type);
    }
}
