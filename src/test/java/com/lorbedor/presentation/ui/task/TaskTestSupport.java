package com.lorbedor.presentation.ui.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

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
import java.time.Duration;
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

    /** Runs the main looper (and its clock) until the condition holds (answers arrive on io threads). */
    static void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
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

    /**
     * The shown view with this id (0: any) and, when given, this text, or null; only one on screen
     * when asked (else also one a scroll would bring into view).
     */
    static View findShown(View view, int id, String text, boolean onScreen) {
        if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && (!onScreen || view.getGlobalVisibleRect(new Rect()))
                && (id == 0 || view.getId() == id)
                && (text == null || view instanceof TextView && ((TextView) view).getText().toString().equals(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id, text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text on screen, or null. */
    static TextView findText(Activity activity, String text) {
        return (TextView) findShown(drawn(activity.getWindow().getDecorView()), 0, text, true);
    }

    /** Draws the window once, as a frame would (a drawer's slide moves on when it is drawn). */
    static View drawn(View root) {
        root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return root;
    }

    static void tap(Activity activity, int id, String text) {
        tap(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * Waits for the view to show in the window, scrolls it into view, then taps it (or its nearest
     * parent that takes taps, or its row of a list).
     */
    static void tap(View window, int id, String text) {
        waitUntil(() -> findShown(drawn(window), id, text, false) != null);
        View v = findShown(window, id, text, false);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        waitUntil(() -> findShown(drawn(window), id, text, true) != null);
        v = findShown(window, id, text, true);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <V> Recorder<V> record(Class<V> type) {
        return new Recorder<>(type);
    }
}
